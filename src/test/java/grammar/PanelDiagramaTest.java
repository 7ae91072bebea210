package grammar;

import static grammar.Campos.muestra;
import static grammar.Campos.pulsa;
import static grammar.Campos.texto;
import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelDiagramaTest {

    private Panel_Diagrama p;
    private JFrame ventana;

    @Before
    public void abre() {
        p = new Panel_Diagrama();
        ventana = muestra(p.panel);
    }

    @After
    public void cierra() {
        ventana.dispose();
    }

    /** Lo que hace Enter en la ventana de captura: modo 0 abre diagrama, 1 terminal, 2 no terminal. */
    private void simbolo(int modo, String s) {
        p.diagram.controlfigura = modo;
        p.diagram.setSimbolo(s);
        if (modo == 0) {
            p.diagram.agregarDiagrama();
        } else {
            p.diagram.CreaFigura();
        }
    }

    private String regla(int i) {
        return new String((char[]) p.gramatica.composicionbackus.elementAt(i));
    }

    /** Trabajo 13: Limpiar deja todo listo para un diagrama nuevo. */
    @Test
    public void limpiarEmpiezaUnDiagramaNuevo() {
        simbolo(0, "s");
        simbolo(1, "a");
        p.diagram.FinDiagrama();
        assertEquals("a", texto(p, "text_alfa").getText());
        pulsa(p, "limpiar_diagrama");
        assertEquals("", texto(p, "text_alfa").getText());
        assertEquals("", texto(p, "text_noter").getText());
        assertEquals("", texto(p, "text_ter").getText());
        assertEquals("", texto(p, "text_ini").getText());
        assertEquals(0, p.modelo.size());
        simbolo(0, "A");
        simbolo(1, "b");
        p.diagram.FinDiagrama();
        assertEquals(1, p.gramatica.composicionbackus.size());
        assertEquals("A::=b", regla(0));
        assertEquals("A", texto(p, "text_noter").getText());
    }
}
