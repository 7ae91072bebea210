/*
 * Checks the help panel's image label by the end of each icon description. Before any selection
 * the label shows intro.jpg, topic 0 shows intro.png, and each later topic i shows i.jpg.
 */
package grammar;

import static grammar.Campos.campo;
import static org.junit.Assert.assertTrue;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class PanelAyudaTest {

    /** Trabajo 21: cada tema de ayuda muestra su imagen. */
    @Test
    public void cadaTemaMuestraSuImagen() {
        Panel_ayuda p = new Panel_ayuda();
        JList temas = (JList) campo(p, "composiciones");
        JLabel imagen = (JLabel) campo(p, "imagen1");
        assertTrue(((ImageIcon) imagen.getIcon()).getDescription().endsWith("/imagenes/intro.jpg"));
        temas.setSelectedIndex(0);
        assertTrue(((ImageIcon) imagen.getIcon()).getDescription().endsWith("/imagenes/intro.png"));
        // Starts at 1 because topic 0 uses the png instead of a numbered image.
        for (int i = 1; i < p.modelo.size(); i++) {
            temas.setSelectedIndex(i);
            assertTrue(((ImageIcon) imagen.getIcon()).getDescription().endsWith("/imagenes/" + i + ".jpg"));
        }
    }
}
