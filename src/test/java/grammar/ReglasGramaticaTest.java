/*
 * Tests the grammar classes through their public results. Arrow notation is validated and typed by
 * LEXERGramatica and Backus-Naur notation by LEXERBackus. Gram_Backus and Backus_Gram convert
 * between the two. EvaluaCadena checks strings in 'L' and 'S' modes, and gramauto builds an
 * automaton from a regular grammar. The helpers build a Gramatica whose composicionegram holds
 * each arrow rule as a char array.
 */
package grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reglas de las gramaticas: validacion y tipo en ambas notaciones, conversiones entre ellas,
 * evaluacion de cadenas y el automata que sale de una gramatica regular.
 */
public class ReglasGramaticaTest {

    private Gramatica flechas(String... reglas) {
        Gramatica g = new Gramatica();
        for (String r : reglas) {
            g.composicionegram.add(r.toCharArray());
        }
        return g;
    }

    private char tipoFlechas(String... reglas) {
        LEXERGramatica lex = new LEXERGramatica(flechas(reglas));
        return lex.DetTipo();
    }

    /**
     * The assertion stops the test at the first rule that Guardar rejects, before any type is
     * computed.
     */
    private char tipoBackus(String... reglas) {
        LEXERBackus lex = new LEXERBackus(new Gramatica());
        for (String r : reglas) {
            assertTrue(lex.Guardar(r));
        }
        return lex.DetTipo();
    }

    @Test
    public void validaProduccionesEnFlecha() {
        LEXERGramatica lex = new LEXERGramatica(new Gramatica());
        assertTrue(lex.Validar("A→b"));
        // The left side may mix lowercase and uppercase letters, but digits and a missing arrow
        // make the rule invalid.
        assertTrue(lex.Validar("aB→b"));
        assertFalse(lex.Validar("1→a"));
        assertFalse(lex.Validar("A1→a"));
        assertFalse(lex.Validar("A"));
    }

    @Test
    public void tipoDeGramaticaEnFlecha() {
        // 'R' covers a terminal followed by at most one nonterminal. A nonterminal before a
        // terminal, two nonterminals or an empty right side give 'L'. A left side longer than one
        // symbol, such as "aA", gives 'S'. The digit in "s→1A" still counts as a terminal.
        assertEquals('R', tipoFlechas("s→aA", "A→b"));
        assertEquals('L', tipoFlechas("s→aA", "A→Ba"));
        assertEquals('L', tipoFlechas("s→aBC", "B→b", "C→c"));
        assertEquals('S', tipoFlechas("s→aA", "aA→b"));
        assertEquals('L', tipoFlechas("s→aA", "A→"));
        assertEquals('R', tipoFlechas("s→1A", "A→b"));
    }

    @Test
    public void quitarYActualizarEnFlecha() {
        Gramatica g = flechas("s→aA", "A→b");
        g.edoinicial = "s";
        LEXERGramatica lex = new LEXERGramatica(g);
        // Index 5 is out of range, so Eliminar returns false and the start state is unchanged.
        // Actualizar likewise rejects an out-of-range index or an invalid rule.
        assertFalse(lex.Eliminar(5));
        assertEquals("s", g.edoinicial);
        assertFalse(lex.Actualizar(7, "A→c"));
        assertFalse(lex.Actualizar(1, "1→c"));
        assertTrue(lex.Actualizar(1, "A→c"));
        assertEquals("A→c", new String((char[]) g.composicionegram.get(1)));
        // Removing the only s rule clears edoinicial to "".
        assertTrue(lex.Eliminar(0));
        assertEquals("", g.edoinicial);
    }

    @Test
    public void validaYClasificaBackusNaur() {
        LEXERBackus lex = new LEXERBackus(new Gramatica());
        // Rejected forms: a lowercase left side, a two-letter left side, an empty alternative
        // between or after slashes, and a missing or incomplete ::=.
        assertFalse(lex.Guardar("a::=b"));
        assertFalse(lex.Guardar("AB::=b"));
        assertFalse(lex.Guardar("A::=a//b"));
        assertFalse(lex.Guardar("A::=a/"));
        assertFalse(lex.Guardar("A"));
        assertFalse(lex.Guardar("A:"));
        assertEquals('R', tipoBackus("s::=aA/b", "A::=c"));
        assertEquals('L', tipoBackus("s::=aAB/b"));
        assertEquals('L', tipoBackus("s::=Aa"));
        assertEquals('R', tipoBackus("s::=1A", "A::=a"));
    }

    @Test
    public void convierteEntreFlechaYBackusNaur() {
        Gramatica g = flechas("s→a", "A→b", "s→bA");
        // Rules with the same left side merge in first-seen order, so s→a and s→bA become
        // s::=a/bA, and A::=b follows. Converting back splits each alternative, so both s rules
        // now come before the A rule.
        new Gram_Backus(g).Conversion();
        assertEquals(2, g.composicionbackus.size());
        assertEquals("s::=a/bA", new String((char[]) g.composicionbackus.get(0)));
        assertEquals("A::=b", new String((char[]) g.composicionbackus.get(1)));
        new Backus_Gram(g).Conversion();
        assertEquals(3, g.composicionegram.size());
        assertEquals("s→a", new String((char[]) g.composicionegram.get(0)));
        assertEquals("s→bA", new String((char[]) g.composicionegram.get(1)));
        assertEquals("A→b", new String((char[]) g.composicionegram.get(2)));
    }

    @Test
    public void evaluaCadenasLibresDeContexto() {
        Gramatica g = flechas("s→aAb", "A→aAb", "A→c");
        // aacbb derives as s ⇒ aAb ⇒ aaAbb ⇒ aacbb, so Verifica returns 1. With unequal counts of
        // a and b it returns -1.
        assertEquals(1, new EvaluaCadena(g, 'L').Verifica("aacbb"));
        assertEquals(-1, new EvaluaCadena(g, 'L').Verifica("aacb"));
        assertEquals(-1, new EvaluaCadena(g, 'L').Verifica("acbb"));
        // Un arbol con solo el inicio, sin hijos, tambien se pinta
        new Arbol(new java.util.Vector()).paint(new java.awt.image.BufferedImage(800, 600, 1).getGraphics());
    }

    @Test
    public void evaluaLosEjerciciosSensiblesAlContexto() {
        Gramatica uno = flechas("s→yA", "BxA→AzB", "A→yz", "A→xBA", "xAz→CB", "Cy→zz", "B→Bx", "B→Ayy", "B→xx");
        // 'S' mode allows rules whose left side has several symbols, such as BxA→AzB.
        assertEquals(1, new EvaluaCadena(uno, 'S').Verifica("yzzzyyxx"));
        Gramatica dos = flechas("s→BxA", "AA→zBC", "Dyz→CD", "B→yCx", "Ay→xy", "DB→xAC", "C→BA",
                "Bx→DyA", "CC→yyzx", "C→yx", "BA→yzz", "Cxx→zyB");
        assertEquals(-1, new EvaluaCadena(dos, 'S').Verifica("zyyyzx"));
        assertEquals(1, new EvaluaCadena(dos, 'S').Verifica("zyyyxxyyzx"));
    }

    @Test
    public void automataDeUnaGramaticaRegular() {
        // States are s, A and an added final state at index 2 for the rule A→b. The arcs are s→A
        // on a, an A loop on b with opcionCurva 3, A→s on c, and A→final on b. The two arcs
        // between s and A are both drawn curved.
        Gramatica g = flechas("s→aA", "A→bA", "A→cs", "A→b");
        gramauto og = new gramauto(g);
        assertEquals(3, og.Estados().size());
        assertEquals("A", ((Estado) og.Estados().get(1)).nombre);
        assertTrue(((Estado) og.Estados().get(2)).fin);
        assertEquals(4, og.Conectores().size());
        Arco ida = (Arco) og.Conectores().get(0);
        Arco lazo = (Arco) og.Conectores().get(1);
        Arco vuelta = (Arco) og.Conectores().get(2);
        Arco alFinal = (Arco) og.Conectores().get(3);
        assertEquals(1, ida.idNodoEnt);
        assertEquals(3, lazo.opcionCurva);
        assertEquals(0, vuelta.idNodoEnt);
        assertTrue(ida.curva && vuelta.curva);
        assertEquals("c", ((Valor) vuelta.valores.get(0)).val);
        assertEquals(2, alFinal.idNodoEnt);
        assertEquals("b", ((Valor) alFinal.valores.get(0)).val);
        // Con diez no terminales cada uno tiene su estado
        og = new gramauto(flechas("s→aA", "A→aB", "B→aC", "C→aD", "D→aE", "E→aF", "F→aG", "G→aH", "H→aI", "I→b"));
        // Ten nonterminals plus the added final state give 11 states, with one arc per rule.
        assertEquals(11, og.Estados().size());
        assertEquals(10, og.Conectores().size());
    }
}
