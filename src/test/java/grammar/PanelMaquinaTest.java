package grammar;

import static grammar.Campos.campo;
import static grammar.Campos.clic;
import static grammar.Campos.dibujo;
import static grammar.Campos.distribuida;
import static grammar.Campos.escribe;
import static grammar.Campos.pulsa;
import static grammar.Campos.tecla;
import static grammar.Campos.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

/**
 * Panel_Maquina is driven only through the named components that the Campos helpers look up, so
 * renaming one of those fields breaks these tests.
 */
public class PanelMaquinaTest {

    /** Llena los cinco campos de δ(eN,x)=(eM,y,D/I) y pulsa agregar. */
    private void transicion(Panel_Maquina p, String e, String x, String m, String y, String d) {
        escribe(p, "eact", e);
        escribe(p, "valact", x);
        escribe(p, "esig", m);
        escribe(p, "valnue", y);
        escribe(p, "mov", d);
        pulsa(p, "maq_add");
    }

    /** Acepta las cadenas de a: recorre a la derecha y al ver # pasa a e1. */
    private Panel_Maquina maquina() {
        Panel_Maquina p = new Panel_Maquina();
        // e1 has no outgoing transition, which is why the formal definition below reports it as
        // the final state.
        transicion(p, "0", "a", "0", "a", "D");
        transicion(p, "0", "#", "1", "#", "I");
        return p;
    }

    /** Trabajo 18: agregar, quitar, modificar y limpiar transiciones, con su definicion formal. */
    @Test
    public void editaTransiciones() {
        Panel_Maquina p = maquina();
        assertEquals("[δ(e0,a)=(e0,a,D), δ(e0,#)=(e1,#,I)]", p.modelo.toString());
        // The blank # shows up in text_ent but not in text_alfa.
        assertEquals("e0,e1", texto(p, "text_edos").getText());
        assertEquals("a", texto(p, "text_alfa").getText());
        assertEquals("a,#", texto(p, "text_ent").getText());
        assertEquals("e0", texto(p, "text_ini").getText());
        assertEquals("e1", texto(p, "text_fin").getText());
        transicion(p, "1", "b", "2", "b", "D");
        JList lista = (JList) campo(p, "transiciones");
        // Selecting a row loads that transition back into the five fields, as the "2" in esig
        // shows.
        lista.setSelectedIndex(2);
        assertEquals("2", texto(p, "esig").getText());
        escribe(p, "esig", "3");
        // This key event on eact applies the edited field to the selected row without pressing
        // maq_mod.
        tecla(texto(p, "eact"), 116, (char) 116);
        assertEquals("δ(e1,b)=(e3,b,D)", p.modelo.get(2));
        // The final state is recomputed after each edit, so e3 replaces e2 here.
        assertEquals("e3", texto(p, "text_fin").getText());
        escribe(p, "mov", "I");
        pulsa(p, "maq_mod");
        assertEquals("δ(e1,b)=(e3,b,I)", p.modelo.get(2));
        // Row 2 is still selected, so it is the one removed, and the final state goes back to e1.
        pulsa(p, "maq_sub");
        assertEquals(2, p.modelo.size());
        assertEquals("e1", texto(p, "text_fin").getText());
        pulsa(p, "maq_limp");
        assertEquals(0, p.modelo.size());
        assertEquals("", texto(p, "text_edos").getText());
    }

    /** Trabajo 19: la cadena se evalua, con icono de resultado y la cinta en el area de dibujo. */
    @Test
    public void evaluaCadena() throws Exception {
        Panel_Maquina p = maquina();
        escribe(p, "cad_eval_maq", "aa");
        pulsa(p, "maq_eval");
        JLabel resultado = (JLabel) campo(p, "eval_sim2");
        assertEquals("La cadena Es decidible con la maquina de turing", resultado.getToolTipText());
        EvaluaCadenaMT cinta = (EvaluaCadenaMT) dibujo(p, "dibujo");
        assertTrue(cinta.res);
        // For "aa" the machine applies δ(e0,a) twice and δ(e0,#) once, and the test expects three
        // entries.
        assertEquals(3, ((Vector) campo(cinta, "procEval")).size());
        // No transition reads b in e0, so the run stops there and the string is rejected.
        escribe(p, "cad_eval_maq", "ab");
        pulsa(p, "maq_eval");
        assertEquals("La cadena No Es decidible con la maquina de turing", resultado.getToolTipText());
        // The drawing is fetched again because each evaluation puts a new cinta in the area.
        assertFalse(((EvaluaCadenaMT) dibujo(p, "dibujo")).res);
        // Con la ventana a la vista, cada nueva cinta ocupa el area de dibujo
        assertTrue(distribuida(p.panel_maquina, p.dibujo, clic(p, "maq_eval"), clic(p, "maq_eval")));
    }

    /** Trabajo 20: Limpiar vacia el area de dibujo. */
    @Test
    public void limpiarVaciaElDibujo() throws Exception {
        Panel_Maquina p = maquina();
        escribe(p, "cad_eval_maq", "b");
        // "b" is rejected but is still drawn. Limpiar then empties the drawing and keeps both
        // transitions.
        assertTrue(distribuida(p.panel_maquina, p.dibujo, clic(p, "maq_eval"), clic(p, "limpiar")));
        assertEquals(0, p.dibujo.getComponentCount());
        assertEquals(2, p.modelo.size());
    }
}
