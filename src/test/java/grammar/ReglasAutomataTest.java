/*
 * Checks that an NFA built from Estado and Arco values accepts strings by backtracking, and that
 * the AFD subset construction yields a deterministic equivalent. The helpers build states and arcs
 * by numeric id. acepta hands them to a new CreaAutomata with an empty result vector and evaluates
 * the string from the initial node.
 */
package grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * Reglas de los automatas: aceptacion con retroceso en un AFN y la construccion de subconjuntos
 * de AFD.
 */
public class ReglasAutomataTest {

    /**
     * Names the state "q" plus its id; inicio marks the start state and fin an accepting one.
     */
    private Estado estado(int id, boolean inicio, boolean fin) {
        Estado e = new Estado();
        e.idNodo = id;
        e.nombre = "q" + id;
        e.inicio = inicio;
        e.fin = fin;
        return e;
    }

    /**
     * Adds one Valor per symbol, so arco(0, 0, "a", "b") is a single arc labelled with two
     * symbols.
     */
    private Arco arco(int sal, int ent, String... valores) {
        Arco a = new Arco();
        a.idNodoSal = sal;
        a.idNodoEnt = ent;
        for (String v : valores) {
            Valor val = new Valor();
            val.val = v;
            a.valores.add(val);
        }
        return a;
    }

    private boolean acepta(Vector edos, Vector arcos, String cadena) {
        CreaAutomata c = new CreaAutomata();
        c.recibe(edos, arcos);
        // procesoEvaluacion receives an empty result vector and starts from the node returned by
        // obtenerNodoInicial.
        c.resEval = new Vector();
        return c.procesoEvaluacion(c.obtenerNodoInicial(), cadena);
    }

    /** AFN de las cadenas que terminan en ab. */
    private Vector[] terminaEnAb() {
        // q0 loops on a and b and also goes to q1 on a, so reading a is nondeterministic; only q2
        // accepts.
        Vector edos = new Vector();
        edos.add(estado(0, true, false));
        edos.add(estado(1, false, false));
        edos.add(estado(2, false, true));
        Vector arcos = new Vector();
        arcos.add(arco(0, 0, "a", "b"));
        arcos.add(arco(0, 1, "a"));
        arcos.add(arco(1, 2, "b"));
        return new Vector[] {edos, arcos};
    }

    @Test
    public void afnAceptaConRetroceso() {
        Vector[] afn = terminaEnAb();
        // For "aab", the first a must take the q0 loop and only the second a may go to q1;
        // otherwise b cannot reach q2, so acceptance depends on retrying the other arc.
        assertTrue(acepta(afn[0], afn[1], "aab"));
        assertTrue(acepta(afn[0], afn[1], "bab"));
        assertFalse(acepta(afn[0], afn[1], "aba"));
        assertFalse(acepta(afn[0], afn[1], ""));
    }

    @Test
    public void construccionDeSubconjuntos() {
        Vector[] afn = terminaEnAb();
        AFD afd = new AFD(afn[0], afn[1]);
        // Subsets reached from {q0} are {q0}, {q0,q1} and {q0,q2}. Each has one arc on a and one
        // on b, giving 3 states and 6 transitions; only {q0,q2} contains the accepting q2.
        assertEquals(3, afd.Estados.size());
        assertEquals(6, afd.Transiciones.size());
        int iniciales = 0, finales = 0;
        for (Object o : afd.Estados) {
            iniciales += ((Estado) o).inicio ? 1 : 0;
            finales += ((Estado) o).fin ? 1 : 0;
        }
        assertEquals(1, iniciales);
        assertEquals(1, finales);
        for (Object o : afd.Transiciones) {
            assertEquals(1, ((Arco) o).valores.size());
        }
        assertTrue(acepta(afd.Estados, afd.Transiciones, "babab"));
        assertFalse(acepta(afd.Estados, afd.Transiciones, "abba"));
        // Los subconjuntos que no se alcanzan desde el inicio se quitan aunque se apunten entre si
        Vector edos = new Vector();
        edos.add(estado(0, true, false));
        edos.add(estado(1, false, true));
        edos.add(estado(2, false, false));
        Vector arcos = new Vector();
        arcos.add(arco(0, 0, "a"));
        arcos.add(arco(1, 2, "a"));
        arcos.add(arco(2, 1, "a"));
        // Only {q0} is reachable, because q0 loops to itself on a.
        assertEquals(1, new AFD(edos, arcos).Estados.size());
    }
}
