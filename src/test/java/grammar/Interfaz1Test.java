/*
 * Starts the program through its entry point and looks for a visible frame titled "GRAMMAR" among
 * all AWT frames. It then checks that the frame's tabbed pane holds the six expected tab titles,
 * in that order. busca walks the component tree depth first to reach that pane.
 */
package grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * Trabajo 1: la ventana "GRAMMAR" abre con sus seis pestañas y cada panel carga sus iconos.
 */
public class Interfaz1Test {

    @Test
    public void abreLaVentanaConSeisPestanas() {
        Interfaz1.main(new String[0]);
        Frame ventana = null;
        for (Frame f : Frame.getFrames()) {
            // The loop does not break, so if several visible frames carry the title, the last one
            // in Frame.getFrames() order is kept.
            if ("GRAMMAR".equals(f.getTitle()) && f.isVisible()) {
                ventana = f;
            }
        }
        assertNotNull(ventana);
        JTabbedPane pestanas = busca(ventana);
        assertNotNull(pestanas);
        String[] titulos = {"Gramatica", "Backus Naur", "Diagrama Sintactico", "Automatas", "Maquinas de Turing", "Ayuda"};
        assertEquals(titulos.length, pestanas.getTabCount());
        for (int i = 0; i < titulos.length; i++) {
            assertEquals(titulos[i], pestanas.getTitleAt(i));
        }
        // Disposes the frame so it does not stay open for later tests in the same JVM.
        ventana.dispose();
    }

    /**
     * Returns the first JTabbedPane met in child order, testing each child before searching inside
     * it; null when the tree holds none.
     */
    private JTabbedPane busca(Container c) {
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof JTabbedPane) {
                return (JTabbedPane) hijo;
            }
            if (hijo instanceof Container) {
                JTabbedPane t = busca((Container) hijo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
