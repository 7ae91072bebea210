/*
 * Tests Turing machine transitions of the form δ(eN,x)=(eM,y,D/I): their format check, the formal
 * definition derived from them, and acceptance by EvaluaCadenaMT. The helper validates and saves
 * each transition, then derives states, input alphabet, and start and accepting states in that
 * order.
 */
package grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reglas de las maquinas de Turing: formato de las transiciones, definicion formal y aceptacion.
 */
public class ReglasMaquinaTest {

    /**
     * Each transition must pass Validar before Guardar stores it. The three Det calls run only
     * after all transitions are saved.
     */
    private MaquinaTuring maquina(String... transiciones) {
        LEXERMT lex = new LEXERMT(new MaquinaTuring());
        for (String t : transiciones) {
            assertTrue(lex.Validar(t));
            lex.Guardar();
        }
        lex.DetEstados();
        lex.DetAlfEntrada();
        lex.DetFinalEInicial();
        return lex.getObjeto();
    }

    @Test
    public void validaElFormato() {
        LEXERMT lex = new LEXERMT(new MaquinaTuring());
        // A state must be e followed by a digit, the parts are separated by commas, the written
        // symbol is a single character, and the closing parts are required.
        assertTrue(lex.Validar("δ(e0,a)=(e1,b,D)"));
        assertFalse(lex.Validar("δ(ex,a)=(e1,b,D)"));
        assertFalse(lex.Validar("δ(e0;a)=(e1,b,D)"));
        assertFalse(lex.Validar("δ(e0,a)=(ey,b,D)"));
        assertFalse(lex.Validar("δ(e0,a)=(e1,bc,D)"));
        assertFalse(lex.Validar("δ(e0,a)=(e1,b"));
    }

    @Test
    public void definicionFormal() {
        MaquinaTuring mt = maquina("δ(e0,a)=(e1,b,D)", "δ(e1,b)=(e2,c,I)");
        // States are stored by number, and the alphabet collects every symbol read or written: a,
        // b and c.
        assertEquals("[0, 1, 2]", java.util.Arrays.toString(mt.estados));
        assertEquals("[a, b, c]", java.util.Arrays.toString(mt.alfabetoentrada));
        assertEquals(mt.alfabetoentrada, mt.alfabetocinta);
        assertEquals("e0", mt.edoinicial);
        assertEquals("e2", mt.edoaceptacion);
        LEXERMT lex = new LEXERMT(mt);
        // Index 1 exists, so Eliminar returns true; index 4 does not, so it returns false. Once
        // every transition is removed, DetFinalEInicial leaves the start state empty.
        assertTrue(lex.Eliminar(1));
        assertFalse(lex.Eliminar(4));
        lex.Eliminar(0);
        lex.DetFinalEInicial();
        assertEquals("", mt.edoinicial);
    }

    @Test
    public void aceptaYRechazaCadenas() {
        MaquinaTuring mt = maquina("δ(e0,a)=(e0,b,D)", "δ(e0,b)=(e2,b,D)", "δ(e0,#)=(e1,#,I)");
        // "aba" moves to e2 on b, and "c" finds no transition from e0; both are rejected.
        assertTrue(new EvaluaCadenaMT("aaa", mt).res);
        assertFalse(new EvaluaCadenaMT("aba", mt).res);
        assertFalse(new EvaluaCadenaMT("c", mt).res);
        // La cabeza sale de la cinta "#a#" por la izquierda y por la derecha y lee blancos
        mt = maquina("δ(e0,a)=(e1,a,I)", "δ(e1,#)=(e2,#,I)", "δ(e2,#)=(e3,b,D)", "δ(e3,#)=(e4,#,D)",
                "δ(e4,a)=(e5,a,D)", "δ(e5,#)=(e6,#,D)", "δ(e6,#)=(e7,c,D)");
        // Trace: a moves left onto a blank, b is written left of it, and the head then moves right
        // past the a onto the trailing blank, where c is written.
        assertTrue(new EvaluaCadenaMT("a", mt).res);
    }
}
