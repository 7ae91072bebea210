package grammar;

import static grammar.Campos.campo;
import static grammar.Campos.escribe;
import static grammar.Campos.pulsa;
import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;

import org.junit.Test;

public class PanelGramaticaTest {

    private Panel_Gramatica conProducciones(String... producciones) {
        Panel_Gramatica p = new Panel_Gramatica();
        for (int i = 0; i < producciones.length; i += 2) {
            escribe(p, "simb_izq", producciones[i]);
            escribe(p, "simb_der", producciones[i + 1]);
            pulsa(p, "gram_add");
        }
        return p;
    }

    /** Trabajo 6: Limpiar vacia el area de dibujo y deja las producciones. */
    @Test
    public void limpiarVaciaElAreaDeDibujo() {
        Panel_Gramatica p = conProducciones("s", "aA", "A", "b");
        escribe(p, "cad_eval_gram", "ab");
        pulsa(p, "gram_eval");
        JPanel dibujo = (JPanel) campo(p, "panelDibujo");
        assertEquals(1, dibujo.getComponentCount());
        pulsa(p, "limpiar");
        assertEquals(0, dibujo.getComponentCount());
        assertEquals(2, p.modelo.size());
    }
}
