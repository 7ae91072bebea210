/*
 * Tests three pieces of the syntax diagrams. LexerDiagrama decides which graphic object may be
 * appended to a list. Conversion rewrites an object sequence as Backus-Naur rules in a Gramatica.
 * Prueba_Diagrama computes the panel width while painting.
 */
package grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

/**
 * Reglas de los diagramas sintacticos: el orden en que entran los objetos y su conversion a
 * reglas Backus-Naur.
 */
public class ReglasDiagramaTest {

    /**
     * Type codes map to text: 1 is "s", 2 "a", 3 "A", 4 "/", and any other code "#"; every object
     * sits at position 0,0.
     */
    private Vector objetos(int... tipos) {
        Vector v = new Vector();
        for (int t : tipos) {
            v.add(new ObjetoGrafico(0, 0, t, t == 1 ? "s" : t == 2 ? "a" : t == 3 ? "A" : t == 4 ? "/" : "#"));
        }
        return v;
    }

    @Test
    public void ordenDeLosObjetos() {
        LexerDiagrama lexer = new LexerDiagrama();
        ObjetoGrafico inicio = new ObjetoGrafico(0, 0, 1, "s");
        ObjetoGrafico ruta = new ObjetoGrafico(4, "/");
        ObjetoGrafico fin = new ObjetoGrafico(0, 0, 5, "#");
        // A start object is accepted on an empty list or after a list closed by #, and rejected
        // after an open rule such as s a.
        assertTrue(lexer.ingresar(inicio, objetos()));
        assertFalse(lexer.ingresar(inicio, objetos(1, 2)));
        assertTrue(lexer.ingresar(inicio, objetos(1, 2, 5)));
        // # cannot follow the start directly, and / cannot follow another /; both / and # may
        // follow a nonterminal A.
        assertFalse(lexer.ingresar(fin, objetos(1)));
        assertFalse(lexer.ingresar(ruta, objetos(1, 2, 4)));
        assertTrue(lexer.ingresar(ruta, objetos(1, 3)));
        assertTrue(lexer.ingresar(fin, objetos(1, 2, 4, 3)));
    }

    @Test
    public void conviertelosObjetosEnReglas() {
        Conversion conv = new Conversion();
        Gramatica g = new Gramatica();
        g.composicionbackus.add("viejo".toCharArray());
        conv.setGramatica(g);
        // s a A / a # closes the first rule as s::=aA/a, and the trailing s a still becomes s::=a;
        // the earlier "viejo" entry does not survive.
        conv.setObjetosGraficos(objetos(1, 2, 3, 4, 2, 5, 1, 2));
        conv.Convertir();
        assertEquals(2, g.composicionbackus.size());
        assertEquals("s::=aA/a", new String((char[]) g.composicionbackus.get(0)));
        assertEquals("s::=a", new String((char[]) g.composicionbackus.get(1)));
        conv.setObjetosGraficos(objetos());
        // An empty object list leaves the rule list empty.
        conv.Convertir();
        assertEquals(0, g.composicionbackus.size());
    }

    @Test
    public void anchoDeCadaDiagrama() {
        Gramatica g = new Gramatica();
        g.composicionbackus.add("s::=abcdefgA".toCharArray());
        g.composicionbackus.add("A::=abcdefg".toCharArray());
        Prueba_Diagrama d = new Prueba_Diagrama(g);
        Graphics lienzo = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics();
        d.paint(lienzo);
        // Painting a second time keeps the width at 620, so the width is recomputed on each paint
        // rather than added to.
        assertEquals(470 + 2 * 75, Campos.campo(d, "anchoPanel"));
        d.paint(lienzo);
        assertEquals(620, Campos.campo(d, "anchoPanel"));
    }
}
