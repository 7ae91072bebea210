package grammar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Lee los campos privados de un panel para manejarlo en las pruebas como lo haria el usuario.
 */
class Campos {

    /**
     * Reads only fields declared on the object's own runtime class, not inherited ones. A missing
     * or unreadable field becomes an AssertionError, so the test fails without callers declaring
     * checked exceptions.
     */
    static Object campo(Object objeto, String nombre) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Throws ClassCastException if the field exists but is not a JTextField.
     */
    static JTextField texto(Object panel, String nombre) {
        return (JTextField) campo(panel, nombre);
    }

    static void escribe(Object panel, String nombre, String valor) {
        texto(panel, nombre).setText(valor);
    }

    static void pulsa(Object panel, String nombre) {
        ((AbstractButton) campo(panel, nombre)).doClick();
    }

    /** Muestra el panel en una pestaña, como Interfaz1, para los lienzos que pintan al momento. */
    static JFrame muestra(JPanel panel) {
        JFrame ventana = new JFrame("GRAMMAR");
        JTabbedPane pestanas = new JTabbedPane();
        pestanas.addTab("Prueba", panel);
        ventana.add(pestanas);
        ventana.setSize(1024, 760);
        ventana.setVisible(true);
        return ventana;
    }

    /** Deja que la ventana termine de mostrarse y que Swing atienda lo pendiente. */
    static void espera() throws Exception {
        // The sleep gives the window time to appear. Each empty invokeAndWait returns only after
        // the events queued before it have run. The second pass also drains events queued while
        // the first ran.
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    /** Un clic en un boton del panel, para hacerlo en el hilo de Swing. */
    static Runnable clic(final Object panel, final String nombre) {
        return new Runnable() { public void run() { pulsa(panel, nombre); } };
    }

    /** Hace cada accion en el hilo de Swing, como un clic, y espera a que se atienda. */
    static void enSwing(Runnable... acciones) throws Exception {
        for (Runnable accion : acciones) {
            // Waits before every action, so each one starts after the window is showing and the
            // previous action's events are handled.
            espera();
            SwingUtilities.invokeAndWait(accion);
        }
        espera();
    }

    /** Hace cada accion en el hilo de Swing con el panel a la vista; dice si el area quedo distribuida. */
    static boolean distribuida(JPanel vista, JPanel area, Runnable... acciones) throws Exception {
        JFrame ventana = muestra(vista);
        try {
            enSwing(acciones);
            // Validity is read after the last espera, when pending layout work has run.
            return area.isValid();
        } finally {
            // In finally, so the window is closed even when an action or the wait throws.
            ventana.dispose();
        }
    }

    /** La ventanita de captura abierta con ese titulo. */
    static Container ventanita(String titulo) {
        for (Frame f : Frame.getFrames()) {
            // isDisplayable skips frames already disposed. An earlier dialog with the same title
            // that is now closed is not picked.
            if (titulo.equals(f.getTitle()) && f.isDisplayable()) {
                return (Container) f;
            }
        }
        throw new AssertionError("sin ventana " + titulo);
    }

    /** Entrega una tecla a los escuchas del programa (no a los de Swing) de un componente. */
    static void tecla(Component c, int codigo, char caracter) {
        // Built as KEY_PRESSED with no modifiers. The same event object is then handed to both
        // keyPressed and keyTyped.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, caracter);
        for (KeyListener k : c.getKeyListeners()) {
            // Only listeners of classes in the grammar package get the event. Swing's own key
            // handling is never triggered.
            if (k.getClass().getName().startsWith("grammar.")) {
                k.keyPressed(e);
                k.keyTyped(e);
            }
        }
    }

    static boolean marcado(Object panel, String nombre) {
        return ((AbstractButton) campo(panel, nombre)).isSelected();
    }

    static boolean activo(Object panel, String nombre) {
        return ((AbstractButton) campo(panel, nombre)).isEnabled();
    }

    /** Agrega producciones con los campos izquierdo y derecho y el boton de agregar. */
    static <T> T agrega(T panel, String... lados) {
        // Arguments are taken in pairs, left then right. An odd count fills the left field and
        // then throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < lados.length; i += 2) {
            escribe(panel, "simb_izq", lados[i]);
            escribe(panel, "simb_der", lados[i + 1]);
            pulsa(panel, "gram_add");
        }
        return panel;
    }

    /** Lo que muestra el area de dibujo del panel. */
    static Object dibujo(Object panel, String nombre) {
        // An empty drawing area throws ArrayIndexOutOfBoundsException instead of returning null.
        return ((JPanel) campo(panel, nombre)).getComponent(0);
    }
}
