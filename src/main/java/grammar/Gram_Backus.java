/*
 * Rewrites the grammar's productions in Backus-Naur form: one line per left-hand symbol,
 * alternatives joined by "/", stored in the Gramatica's composicionbackus. Conversion consumes a
 * shallow copy of composicionegram; getObjeto returns the same Gramatica.
 */
package grammar;

import java.util.Vector;

public class Gram_Backus {
    
    private Vector aux;//vector auxiliar
    private Gramatica cc = null;
    
    protected Gram_Backus( Gramatica oc ) {
        cc = oc;
	aux = (Vector) oc.composicionegram.clone(); //copia las composiciones de la gramatica
    }
    
    public void Conversion() {
        cc.composicionbackus.removeAllElements( );
        int j = aux.size();
	for(int i = 0; i < j; i++) {
            char[] r = (char[]) aux.elementAt(i);
            // Only r[0] is the left side and the right side starts at index 2. Example: A→a, B→b,
            // A→c gives "A::=a/c" and "B::=b".
            char nt = r[0];
            String ncomp = nt + "::=";
            String temp = "";
            for( int t = 2; t < r.length; t++ ) temp += r[t] + "";
            ncomp += temp;
            for( int x = i + 1; x < j; x++ ) {
                char[] q = (char[]) aux.elementAt( x );
                if( nt == q[0] ) {
                    ncomp += "/";
                    temp = "";
                    for( int t = 2; t < q.length; t++ ) temp += q[t] + "";
                    ncomp += temp;
                    aux.removeElementAt( x );
                    j = aux.size();
                    // Removing x shifts later entries down, so x is stepped back and j refreshed.
                    x--;
                }
            }
            cc.composicionbackus.addElement( ncomp.toCharArray() );
        }
    }
    
    public Gramatica getObjeto() {
        return cc;
    }
    
}
