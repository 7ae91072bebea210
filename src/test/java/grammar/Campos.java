package grammar;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Lee los campos privados de un panel para manejarlo en las pruebas como lo haria el usuario.
 */
class Campos {

    static Object campo(Object objeto, String nombre) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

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
}
