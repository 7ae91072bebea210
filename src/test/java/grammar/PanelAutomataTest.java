/*
 * Drives the automaton tab as a user would. Each test gets a fresh Panel_Automata shown in its own
 * frame, then sends synthetic mouse events straight to the canvas's handler methods. It answers
 * the small capture windows that the canvas opens by filling their text field or checkboxes and
 * sending Enter. The helpers build on each other: estado places states, arco drags labelled arcs,
 * tipo marks initial and accepting states, and dibujaAutomata combines them into a two-state
 * automaton. Three tests start from that automaton, and assertions read the panel's private fields
 * through Campos.
 */
package grammar;

import static grammar.Campos.campo;
import static grammar.Campos.clic;
import static grammar.Campos.enSwing;
import static grammar.Campos.escribe;
import static grammar.Campos.muestra;
import static grammar.Campos.pulsa;
import static grammar.Campos.tecla;
import static grammar.Campos.texto;
import static grammar.Campos.ventanita;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelAutomataTest {

    private Panel_Automata p;
    private JFrame ventana;

    /**
     * Runs before each test, so every test starts from an empty automaton. The frame is shown so
     * that the canvas is displayable and getGraphics can give the test something to paint with.
     */
    @Before
    public void abre() {
        p = new Panel_Automata();
        ventana = muestra(p.panel_automata);
    }

    @After
    public void cierra() {
        ventana.dispose();
    }

    /**
     * Reads the canvas field again on every call instead of keeping it, because Limpiar replaces
     * it with a different CreaAutomata object.
     */
    private CreaAutomata lienzo() {
        return (CreaAutomata) campo(p, "diseniaAutomata");
    }

    private void raton(int id, int x, int y, int boton) {
        // Click count 1, no modifiers and no popup flag. The matching handler is called directly,
        // bypassing the AWT event queue, so it runs on the test thread; any other id does nothing.
        MouseEvent e = new MouseEvent(lienzo(), id, 0, 0, x, y, 1, false, boton);
        if (id == MouseEvent.MOUSE_CLICKED) lienzo().mouseClicked(e);
        if (id == MouseEvent.MOUSE_PRESSED) lienzo().mousePressed(e);
        if (id == MouseEvent.MOUSE_DRAGGED) lienzo().mouseDragged(e);
        if (id == MouseEvent.MOUSE_RELEASED) lienzo().mouseReleased(e);
    }

    /** Deja que el hilo de eventos cierre las ventanitas de captura y devuelva la operacion. */
    private void espera() {
        try {
            // Each invokeAndWait returns only after everything queued on the event thread before
            // it has run, so three empty round trips drain work that itself posts more work.
            for (int i = 0; i < 3; i++) {
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
            }
        } catch (Exception e) {
            // Interruption or an exception on the event thread becomes a test failure, which keeps
            // callers free of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the n-th (zero-based) component of the given type, testing each child before
     * searching inside it, or null when none is found.
     */
    private Component hijo(Container c, Class tipo, int n) {
        for (Component h : c.getComponents()) {
            if (tipo.isInstance(h) && n-- == 0) return h;
            if (h instanceof Container) {
                Component r = hijo((Container) h, tipo, n);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Escribe el valor en la ventanita y lo confirma con Enter. */
    private void captura(String titulo, String valor) {
        // Takes the first text field of the capture window with that title; ventanita fails the
        // test when no displayable frame has it.
        JTextField campo = (JTextField) hijo(ventanita(titulo), JTextField.class, 0);
        campo.setText(valor);
        // Enter goes only to the program's own key listeners, not through focus handling, so the
        // window's handler reads the value just set.
        tecla(campo, '\n', '\n');
        espera();
    }

    /** Estado con su esquina en (x, y), en modo Estado. */
    private void estado(int x, int y) {
        pulsa(p, "estado_crea");
        // The click lands 20 px inside the corner: estado(100, 100) clicks at (120, 120), and the
        // state's corner is expected at (100, 100).
        raton(MouseEvent.MOUSE_CLICKED, x + 20, y + 20, MouseEvent.BUTTON1);
    }

    /** Arco arrastrado del centro de un estado al de otro, con su valor. */
    private void arco(int x1, int y1, int x2, int y2, String valor) {
        pulsa(p, "arco");
        // Press and a first drag at the source centre, a second drag 10 px into the target, then
        // release at the target centre. arco(300, 100, 300, 100, "b") presses and releases at
        // (320, 120), giving a self-loop on q1. The release is expected to open the "Valor de
        // Arco" window.
        raton(MouseEvent.MOUSE_PRESSED, x1 + 20, y1 + 20, MouseEvent.BUTTON1);
        raton(MouseEvent.MOUSE_DRAGGED, x1 + 20, y1 + 20, MouseEvent.BUTTON1);
        raton(MouseEvent.MOUSE_DRAGGED, x2 + 10, y2 + 10, MouseEvent.BUTTON1);
        raton(MouseEvent.MOUSE_RELEASED, x2 + 20, y2 + 20, MouseEvent.BUTTON1);
        captura("Valor de Arco", valor);
    }

    /** Clic derecho en modo Select y las casillas de inicial y de aceptacion. */
    private void tipo(int x, int y, boolean inicial, boolean aceptacion) {
        // Select mode comes first so that the right click is expected to open the "Tipo de Estado"
        // window.
        pulsa(p, "estado_sel");
        raton(MouseEvent.MOUSE_CLICKED, x + 20, y + 20, MouseEvent.BUTTON3);
        Container c = ventanita("Tipo de Estado");
        // The first checkbox found is used as "initial" and the second as "accepting"; Enter is
        // sent to the first one.
        Checkbox inicio = (Checkbox) hijo(c, Checkbox.class, 0);
        ((Checkbox) hijo(c, Checkbox.class, 1)).setState(aceptacion);
        inicio.setState(inicial);
        tecla(inicio, '\n', '\n');
        espera();
    }

    /** q0 -a-> q1, q1 -b-> q1, q0 inicial, q1 de aceptacion. */
    private void dibujaAutomata() {
        // The states are expected to be named q0 and q1, in creation order.
        estado(100, 100);
        estado(300, 100);
        arco(100, 100, 300, 100, "a");
        arco(300, 100, 300, 100, "b");
        tipo(100, 100, true, false);
        tipo(300, 100, false, true);
    }

    /** Trabajo 14: estados, arcos con valor, inicial y aceptacion, mover, editar un valor y borrar. */
    @Test
    public void dibujaUnAutomata() {
        dibujaAutomata();
        // Both arc labels make the alphabet "a,b". No state has two arcs with the same symbol, so
        // the DFA option is expected selected.
        assertEquals("a,b", texto(p, "text_alfa").getText());
        assertEquals("q0,q1", texto(p, "text_edos").getText());
        assertEquals("q0", texto(p, "text_ini").getText());
        assertEquals("q1", texto(p, "text_fin").getText());
        assertTrue(p.afd.isSelected());
        // No press comes before these drags. q1, the last state right-clicked in Select mode, is
        // expected to follow the pointer from (320, 120) to (420, 220), so its corner moves from
        // (300, 100) to (400, 200).
        raton(MouseEvent.MOUSE_DRAGGED, 320, 120, MouseEvent.BUTTON1);
        raton(MouseEvent.MOUSE_DRAGGED, 420, 220, MouseEvent.BUTTON1);
        raton(MouseEvent.MOUSE_RELEASED, 420, 220, MouseEvent.BUTTON1);
        Estado q1 = (Estado) lienzo().edo.get(1);
        assertEquals(400, q1.posx);
        assertEquals(200, q1.posy);
        // Paints once before reading the value's posx and posy, which the next click aims at.
        lienzo().paint(lienzo().getGraphics());
        Valor a = (Valor) ((Arco) lienzo().arc.get(0)).valores.get(0);
        // A right click just right of and above the value's stored position is expected to open
        // "Modificar Valor". Renaming a to c turns the alphabet into "c,b".
        raton(MouseEvent.MOUSE_CLICKED, a.posx + 8, a.posy - 4, MouseEvent.BUTTON3);
        captura("Modificar Valor", "c");
        assertEquals("c,b", texto(p, "text_alfa").getText());
        // A left click on q1's new centre selects it. Deleting q1 also takes both arcs, since each
        // one touches q1, and no accepting state remains.
        raton(MouseEvent.MOUSE_CLICKED, 420, 220, MouseEvent.BUTTON1);
        pulsa(p, "estado_elim");
        assertEquals("q0", texto(p, "text_edos").getText());
        assertEquals(0, lienzo().arc.size());
        assertEquals("", texto(p, "text_fin").getText());
        // Cerrar la ventanita desde el sistema solo cierra la ventanita
        raton(MouseEvent.MOUSE_CLICKED, 120, 120, MouseEvent.BUTTON3);
        Window tipo = (Window) ventanita("Tipo de Estado");
        tipo.dispatchEvent(new WindowEvent(tipo, WindowEvent.WINDOW_CLOSING));
        espera();
        assertFalse(tipo.isDisplayable());
        // 2 is the value that estado_sel leaves in operacion, as the other tests check, so closing
        // the window did not change the mode.
        assertEquals(2, lienzo().operacion);
    }

    /** Trabajo 15: una cadena aceptada anima su recorrido; otra no llega a aceptacion. */
    @Test
    public void evaluaCadenas() {
        dibujaAutomata();
        // Evaluating "abb" is expected to leave 10 entries in resEval, ending on q1, the accepting
        // state.
        escribe(p, "evall", "abb");
        pulsa(p, "autom_eval");
        CreaAutomata a = lienzo();
        assertEquals(10, a.resEval.size());
        assertEquals("q1", ((Estado) a.resEval.lastElement()).nombre);
        // resEval is cleared so that the direct calls below can be shown to add nothing. "ba"
        // fails because q0 has no b arc, and "" fails because q0 is not accepting.
        a.resEval.clear();
        assertFalse(a.procesoEvaluacion(a.obtenerNodoInicial(), "ba"));
        assertFalse(a.procesoEvaluacion(a.obtenerNodoInicial(), ""));
        assertEquals(0, a.resEval.size());
    }

    /** Trabajo 16: un AFN se convierte en su AFD. */
    @Test
    public void convierteAfnEnAfd() {
        estado(100, 100);
        estado(300, 100);
        // q0 gets two arcs labelled a, a self-loop and one to q1, which makes the automaton
        // nondeterministic and enables conversion.
        arco(100, 100, 100, 100, "a");
        arco(100, 100, 300, 100, "a");
        tipo(100, 100, true, false);
        tipo(300, 100, false, true);
        assertTrue(p.afn.isSelected() && p.conversion.isEnabled());
        // After conversion the automaton is expected to be deterministic, with the conversion
        // button off and the same states, start and final fields. "aaa" then leaves 10 evaluation
        // entries.
        pulsa(p, "conversion");
        assertTrue(p.afd.isSelected());
        assertFalse(p.conversion.isEnabled());
        assertEquals("q0,q1", texto(p, "text_edos").getText());
        assertEquals("q0", texto(p, "text_ini").getText());
        assertEquals("q1", texto(p, "text_fin").getText());
        escribe(p, "evall", "aaa");
        pulsa(p, "autom_eval");
        assertEquals(10, lienzo().resEval.size());
    }

    /** Trabajo 17: Limpiar empieza un automata nuevo y vacio. */
    @Test
    public void limpiarEmpiezaOtroAutomata() throws Exception {
        dibujaAutomata();
        CreaAutomata anterior = lienzo();
        // Limpiar runs on the Swing thread through enSwing so that layout can finish. The drawing
        // area must end up valid, holding a new, empty canvas.
        enSwing(clic(p, "limpiar"));
        assertTrue(((JPanel) campo(p, "dautomata")).isValid());
        assertNotSame(anterior, lienzo());
        assertEquals(0, lienzo().edo.size());
        assertEquals("", texto(p, "text_edos").getText());
        assertEquals("", texto(p, "text_alfa").getText());
        // Naming starts again at q0 on the new canvas.
        estado(100, 100);
        assertEquals("q0", texto(p, "text_edos").getText());
    }
}
