package grammar;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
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
}
