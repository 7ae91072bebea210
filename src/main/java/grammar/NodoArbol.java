package grammar;

/**
 * Contiene los datos de cada arbol que se contruira.
 */
public class NodoArbol{
    boolean noTer;
    String val;
    int nivel;//nivel actual
    String padre=null;
    int pospad,nivpad;
    int posx,posy;
    public NodoArbol(boolean nt,String valor,int nivel,String nodoPadre,int pospadre){
        noTer=nt;
        val=valor;
        this.nivel=nivel;
        this.padre=nodoPadre;
        this.pospad=pospadre;
        // nivpad always starts at 0, whatever the value of nivel.
        nivpad=0;
    }
}
