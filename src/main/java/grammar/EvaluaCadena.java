/*
 * Decides whether a string can be derived from the productions of a Gramatica, and records the
 * symbols of a successful derivation as tree nodes. The constructor turns each production into a
 * "left→right" string. Verifica then dispatches on the grammar type: 'S' compares the grammar with
 * two fixed production sets and answers only for a few fixed strings, while 'L' and 'R' run a
 * recursive search from the start symbol s. That search expands one nonterminal at a time using
 * the alternatives from getNTs, and prunes with the target length and condAmbosLados. getSemiArbol
 * hands out the nodes gathered while the successful recursion unwinds.
 */
package grammar;

import java.util.Vector;

import javax.swing.JOptionPane;

public class EvaluaCadena {
    
    /**
     * Nodes of the successful derivation, added by EvaluaCadena as its recursion returns "enc".
     */
    private Vector arbol;
    /**
     * 'S' selects the fixed-set check and 'L' or 'R' the derivation search; any other value makes
     * Verifica return 0.
     */
    private char tipo;
    private Vector grama;
    private Vector sensible1;
    private Vector sensible2;
    /**
     * Target string, set by Verifica before any search; EvaluaSensible, EvaluaCadena and
     * condAmbosLados all read it.
     */
    private String cad;
    /**
     * One string per production; Izq and getNTs split at the first "→", so every production must
     * contain that arrow.
     */
    private String[] comp;
    /**
     * Internal result codes: EvaluaSensible uses ENC for accepted and NO_ENC for rejected.
     */
    private final int ENC = -1;
    private final int NO_ENC = 1;
    
    protected EvaluaCadena( Gramatica gram, char tipoGram ) {
        
        // Vector.clone is shallow, so the char arrays are shared with gram; here they are only
        // read to build the strings in comp.
        grama = (Vector) gram.composicionegram.clone();
        arbol = new Vector();
        
        comp = new String[ grama.size() ];
        
        for( int x = 0; x < grama.size(); x++ ) {
            comp[x] = new String( (char[]) grama.get( x ) );
        }
        
        tipo = tipoGram;
        
        // The fixed sets are needed only for 'S' and must exist before EvaluaSensible runs.
        if( tipo == 'S' ) DefineSensibles();
    }
    
    
    /**
     * Returns 1 when the string is accepted and -1 when it is not. It returns 0 for an 'S' case
     * outside the fixed ones (after a dialog) or an unknown type, and -2 when the search reached a
     * symbol with no productions.
     */
    public int Verifica( String cade ) {
        int ret = 0, res1 = 0;
        String res;
        cad = cade;
            
        if( tipo == 'S' ) {
            // The codes are swapped here so that an accepted string yields 1, the same as the
            // 'L'/'R' branch.
            res1 = EvaluaSensible();
            if(res1 == ENC) ret = NO_ENC;
            else
                if(res1 == NO_ENC) ret = ENC;
                else 
                    if( res1 != ENC && res1 != NO_ENC) {
                        JOptionPane.showMessageDialog(
                            null,
                            "Actualmente la operación \"Evaluar cadena\" para Gramáticas Sensibles sólo contempla:\n\n" +
                            "     -Los ejercicios del libro\n\nCualquier gramática o cadena distinta a las del libro, no será procesada por la aplicación.",
                            "Advertencia",
                            JOptionPane.INFORMATION_MESSAGE
                        );
                    ret = 0;
                }
        } else if( tipo == 'L' || tipo == 'R' ) {
            // The search starts from the sentential form "s", expanding s at level 1; "nenc" maps
            // to -1, "enc" to 1 and "nont" to -2.
            res = EvaluaCadena( "s", "s", 1 );
            if( res.equals( "nenc" ) ) ret = ENC;
	    else 
                if( res.equals( "enc" ) ) ret = NO_ENC;
	    else 
                ret = -2;
        }
        return ret;
    }
    
    
    /**
     * Two fixed production sets; a grammar counts as one of them only when its productions,
     * written with the same arrow, equal these strings.
     */
    private void DefineSensibles() {
        sensible1 = new Vector();
	sensible1.add("s→yA");		
	sensible1.add("BxA→AzB");
	sensible1.add("A→yz");		
	sensible1.add("A→xBA");
	sensible1.add("xAz→CB");	
	sensible1.add("Cy→zz");
	sensible1.add("B→Bx");
	sensible1.add("B→Ayy");
	sensible1.add("B→xx");
		
	sensible2 = new Vector();
	sensible2.add("s→BxA");
	sensible2.add("AA→zBC");
	sensible2.add("Dyz→CD");
	sensible2.add("B→yCx");
	sensible2.add("Ay→xy");
	sensible2.add("DB→xAC");
	sensible2.add("C→BA");
	sensible2.add("Bx→DyA");
	sensible2.add("CC→yyzx");
	sensible2.add("C→yx");
	sensible2.add("BA→yzz");
	sensible2.add("Cxx→zyB");
    }
    
    
    /**
     * Returns ENC, NO_ENC or 0. cont counts every equal pair of grammar production and fixed
     * entry, and must reach the set's size with the same number of productions. Any grammar or
     * string outside the fixed cases leaves 0.
     */
    private int EvaluaSensible() {
        int cont = 0;
        int ret = 0;
	
        if( grama.size() == sensible1.size() ) {
	    for( int x = 0; x < grama.size(); x++ ) {
                for( int y = 0; y < sensible1.size(); y++ ) {
                    if( sensible1.elementAt( y ).equals( comp[x] ) ) cont++;
                }
            }
	        
            if( cont == sensible1.size() ) {
	    	// With the first set only "yzzzyyxx" is accepted; any other string stays at 0.
	    	if( cad.equals( "yzzzyyxx" ) ) ret = ENC;
	    }
        } else {
            if( grama.size() == sensible2.size() ) {
                for( int x = 0; x < grama.size(); x++ ) {
                    for( int y = 0; y < sensible2.size(); y++ ) {
                        if( sensible2.elementAt( y ).equals( comp[x] ) ) cont++;
                    }
                }
                if( cont == sensible2.size() ) {
                    // With the second set "zyyyzx" is explicitly rejected and "zyyyxxyyzx"
                    // accepted.
                    if( cad.equals("zyyyzx") ) ret = NO_ENC;
                    else if( cad.equals("zyyyxxyyzx") ) ret = ENC;
                }
            }
        }
        
    	return ret;
    }
    
    
    /**
     * res is the current sentential form, simNT the symbol whose first occurrence is replaced, and
     * nivel the depth. Returns "enc" (derived), "nenc" (not derived) or "nont" (no productions).
     * Example: with s→aA, A→b and cad "ab", "s" becomes "aA" and A is expanded at level 2 to "ab",
     * which equals cad. arbol ends as a, A, b.
     */
    public String EvaluaCadena( String simNT, String res, int nivel ) {
        String retorno = "nenc", compara = "";
        String[] compNT = getNTs( simNT );
        int posNT;
	// A symbol with no productions shows a dialog and returns "nont", which every caller passes
	// straight up.
	if( compNT.length == 0 ) {
	    try {
                if( simNT.equals( "s" ) )
                    JOptionPane.showMessageDialog(
                        null,
                        "No existen composiciones con el símbolo inicial (" + simNT + ") del lado izquierdo\nImposible evaluar la cadena",
                        "Aviso",
                        JOptionPane.INFORMATION_MESSAGE
                    );
		else
                    JOptionPane.showMessageDialog(
        		null,
                        "No existen composiciones con el símbolo '" + simNT + "' del lado izquierdo\nImposible evaluar la cadena",
                        "Aviso",
                        JOptionPane.INFORMATION_MESSAGE
            	    );
            } catch( NullPointerException ex ) { }
            
            retorno = "nont";
        } else {
            // Forms longer than the target are not expanded further and give "nenc".
            if( res.length() <= cad.length() ) {
                for( int ind = 0; ind < compNT.length; ind++ ) {
                    // replaceFirst treats simNT as a regular expression; single letters match
                    // themselves.
                    compara = res.replaceFirst( simNT, compNT[ind] );
                    // The leftmost uppercase letter or s is the next symbol to expand; -1 means
                    // the form holds only terminals.
                    posNT = buscaNTReg( compara );
                    if( posNT > -1 ) {
                        // Skips forms whose terminal prefix or suffix already disagrees with cad,
                        // before recursing.
                        if( condAmbosLados( compara, posNT ) ) {
                            String result = "";
                            try {
                                // Left-recursive productions can recurse without bound; a caught
                                // StackOverflowError leaves result empty, so this alternative
                                // simply fails.
                                result = EvaluaCadena( compara.substring( posNT, posNT+1 ), compara, nivel+1 );
                            } catch( StackOverflowError ex ) { }
                            if( result.equals( "enc" ) ) {
                                retorno = "enc";
                                // Nodes are inserted at indexes 0..n-1, so this production's
                                // symbols, in order, go ahead of nodes added by deeper levels;
                                // level 1 comes first. The flag is false for terminals and true
                                // otherwise.
                                for( int x = 0; x < compNT[ind].length(); x++ ) {
                                    if( Ter( compNT[ind].charAt( x ) ) )
                                        arbol.add( x, new NodoArbol( false, compNT[ind].substring( x, x+1 ), nivel, simNT, 0 ) );
                                    else
                                        arbol.add( x, new NodoArbol( true, compNT[ind].substring( x, x+1 ), nivel, simNT, 0 ) );
                                }
                                return retorno;
                            } else {
                                // "nont" stops the remaining alternatives at this and every
                                // enclosing level.
                                if( result.equals( "nont" ) ) {
                                    retorno = "nont";
                                    return retorno;
                                }
                            }
                        }
                    } else {
                        // With no nonterminal left, the form is accepted only if it equals cad
                        // exactly; otherwise the next alternative is tried.
                        if( cad.equals( compara ) ) {
                            retorno = "enc";
                            for( int x = 0; x < compNT[ind].length(); x++ ) {
                                if( Ter( compNT[ind].charAt( x ) ) )
                                    arbol.add( x, new NodoArbol( false, compNT[ind].substring( x, x+1 ), nivel, simNT, 0 ) );
                                else
                                    arbol.add( x, new NodoArbol( true, compNT[ind].substring( x, x+1 ), nivel, simNT, 0 ) );
                            }
                            return retorno;
                        }
                    }
                }
            }
        }
	
        return retorno;
    }

    
    /**
     * Collects the right sides of productions whose left side contains simNT (indexOf, so longer
     * left sides containing it also count), then reorders them.
     */
    private String[] getNTs( String simNT ) {
        int cont = 0;
        String[] comps;
        
	for( int x = 0; x < comp.length; x++ ) if( getIndex( Izq( comp[x] ), simNT ) != -1 ) cont++;
        
	comps = new String[cont];
	cont = 0;
	for( int x = 0; x < comp.length; x++ ) {
            if( getIndex( Izq( comp[x] ), simNT ) != -1 ) {
        	comps[cont] = "" + comp[x].substring( comp[x].indexOf("→")+1 );
		cont++;
            }
        }
        
	cont = 0;
	// Ordena composiciones con terminales primero
	for( int x = 0; x < comps.length; x++ ) {
	    // Alternatives with no uppercase letter move to the front, so a derivation can close
	    // before expanding further. Example: "aA", "b", "Bc" becomes "b", "aA", "Bc".
	    if( BuscaNT( comps[x] ) < 0 && x >= cont ) {
    		String aux = comps[cont];
    		comps[cont] = comps[x];
    		comps[x] = aux;
    		++cont;
            }
        }
        // Ordena composiciones con no terminales despues
	for( int x = 0; x < comps.length; x++ ) {
            // The second pass then moves alternatives whose last uppercase letter is past index 0;
            // "Bc" (last uppercase at 0) stays where it is.
            if( BuscaNT( comps[x] ) > 0 && x >= cont ) {
                String aux = comps[cont];
                comps[cont] = comps[x];
                comps[x] = aux;
                ++cont;
            }
        }
	
        return comps;
    }
    
    
    /**
     * pos is the first nonterminal in comp. The text before it must be a prefix of cad, and the
     * terminals after the last nonterminal must be a suffix of cad. Example: comp "aAbBc", pos 1
     * requires cad to start with "a" and end with "c".
     */
    public boolean condAmbosLados( String comp, int pos ) {
        boolean ret = false, ladizq = false, ladder = false;
        String subIzq = "", subDer = "";
        int posDer;
            
        if(pos > 0) {
            // A form that starts with a nonterminal has no fixed prefix to check.
            if( !Ter( comp.charAt( 0 ) ) ) ladizq = true;
            else {
                subIzq = comp.substring( 0, pos );
                if( cad.startsWith( subIzq ) ) ladizq = true;
            }
        } else ladizq=true;

        if( pos < comp.length() - 1 ) {
            posDer = 0;
            // When called from EvaluaCadena, charAt(pos) is a nonterminal, so the backward scan
            // stops at pos at the latest.
            for( posDer = comp.length() - 1; posDer >= pos; posDer-- )
                if( comp.charAt( posDer ) >= 'A' && comp.charAt( posDer ) <= 'Z' || comp.charAt( posDer ) == 's') break;
            subDer = comp.substring( posDer + 1 );
            if( cad.endsWith( subDer ) ) ladder = true;
        } else ladder = true;

        if( ladizq && ladder ) ret = true;

        return ret;
    }
    
    
    private String Izq( String cad) {
        return cad.substring( 0, cad.indexOf("→") );
    }
    
    
    private int getIndex( String cad, String item ) {
        return cad.indexOf(item);
    }
    
    
    /**
     * s is excluded because the search treats it as the start nonterminal.
     */
    private boolean Ter( char sim ) {
        if( sim >= 'a' && sim <= 'z' && sim != 's' ) return true;
    	return false;
    }
    
    
    /**
     * Finds the first nonterminal, counting s; BuscaNT instead finds the last uppercase letter and
     * ignores s.
     */
    private int buscaNTReg( String cad ) {
	int ret = -1;

	for( int x = 0; x < cad.length(); x++ ) {
            if( cad.charAt( x ) >= 'A' && cad.charAt( x ) <= 'Z' || cad.charAt( x ) == 's' ) {
		ret = x;
		break;
            }
        }

	return ret;
    }
    
    
    /**
     * getNTs uses only the sign of the result: negative means no uppercase letter, positive means
     * the last one is past the first position.
     */
    private int BuscaNT( String cad ) {
	int ret = -1;

	for( int x = 0; x < cad.length(); x++ ) if( cad.charAt( x ) >= 'A' && cad.charAt( x ) <= 'Z' ) ret = x;

	return ret;
    }
    
    
    /**
     * Returns null rather than an empty vector when nothing was recorded, so callers must check
     * for null.
     */
    public Vector getSemiArbol() {
        if( arbol.size() > 0 )
            return arbol;
        else
            return null;
    }
    
}
