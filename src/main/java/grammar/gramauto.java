package grammar;

import java.util.Vector;

public class gramauto
{
    Gramatica pgram = null;                   //Objeto Gramatica
    Vector estados = new Vector();          //Vector de estados
    Vector conectores = new Vector();       //Vector de conectores
    Vector posicioncontrol = new Vector();  //Vector de posiciones que se usara como control de los estados
    Vector simbolo = new Vector();          //Vector que contiene los valores de los conectores
    private int idnodos = 0;                //Contador de nodos

    protected gramauto( Gramatica gramatica )
    {
        pgram = gramatica;
        // The nine slots must exist before ObtenerFiguras, because CrearEstados reads one slot for
        // each non-terminal.
        Posicion( 530 );
        ObtenerFiguras();
    }

    public Vector Estados(){ return estados; }

    public Vector Conectores(){ return conectores; }

    //Verifica que el vector de backus tenga contenido
    private void ComprobarBackus()
    {
        //Verifica que el vector de backus contenga algo
        if( pgram.composicionbackus.size() == 0 ) //Arreglo vacio
        {
            Gram_Backus og = new Gram_Backus( pgram ); //Crea un objeto y realiza la conversion
            og.Conversion();
            pgram = og.getObjeto();
        }
    }

    //Crea los nodos en el arreglo de figura
    public void CrearEstados()
    {
        estados.removeAllElements();
        idnodos = 0;

        //Recorre el arreglo de no terminales
        for( int i = 0; i < pgram.noterminales.length; i++ )
        {
            Estado edo = new Estado();                                        //Crea un objeto Estado
            edo.idNodo = idnodos;                                             //Ingresa un numero
            edo.nombre = pgram.noterminales[i];                               //Asigna el nombre del no terminal
            Coloca( edo );                                                    //Obtiene la posicion de control
            estados.addElement( edo );

            //Se crea el debido valor del nodo
            Valor simb = new Valor();
            simb.posx = edo.posx;
            simb.posy = edo.posy;
            simb.selected = false;
            simb.val = pgram.noterminales[i];
            simbolo.addElement( simb );

            idnodos++;
        }
    }

    //Coloca el estado en la posicion de control de su id
    private void Coloca( Estado edo )
    {
        // Only nine slots exist, so from the tenth state on they are used again, each round 44 px
        // to the right of the last so the states do not overlap.
        int[] po = (int[])posicioncontrol.elementAt( edo.idNodo % 9 );
        edo.posx = po[0] + 44 * ( edo.idNodo / 9 );
        edo.posy = po[1];
    }

    public void Posicion( int tx )
    {
        int y = -40;
        posicioncontrol.removeAllElements();
        // The slots form a 3x3 grid, with columns at div, 2*div and 3*div and rows at y = 80, 200
        // and 320; for tx = 530, div is 132, so x is 132, 264 or 396.
        int div = tx / 4;
        int x = 0;

        //Se preparan vectores con posiciones que evitaran la sobreposision
        for( int i = 0; i < 9; i++ )
        {
            if( i % 3 == 0 )
            {
                y += 120;
                x = div;
            }
            else
                x += div;

            int[] po = new int[2];
            po[0] = x;
            po[1] = y;
            posicioncontrol.addElement( po );
        }
    }

    //Obtener el id del nodo a partir de su nombre
    private int ObtenerID( String nom )
    {
        int id = 0;         //ID Encontrada
        Estado edonew = null;   //Estado

        for( int l = 0; l < estados.size(); l++ )
        {
            edonew = (Estado) estados.elementAt( l ); //Obtiene cada registro del arreglo
            if( edonew.nombre.equals( nom ) )         //Compara el nombre
            {
                id = edonew.idNodo;     //Obtiene el id del nodo que compara
                break;
            }
        }
        // An unknown name returns 0, the same as the first state, so a lookup miss cannot be told
        // apart from a match on state 0.
        return id;
    }

    //Encuentra los No Terminales y lo almacena en un arreglo de Strings
    public void DetNoTerminales()
    {
        Vector nt = new Vector();       //Vector de No Terminales

        //Recorrer arreglo de Backus
        for( int i = 0; i < pgram.composicionbackus.size(); i++ )
        {
            char[] arreglo = (char[])pgram.composicionbackus.elementAt( i );    //Obtiene cada elemento de backus

            //Recorrer cada composicion de backus
            for( int j = 0; j < arreglo.length; j++ )
            {
                //Identifica si se encuentra en mayuscula el elemeneto o la letra S minuscula
                if( ( ( arreglo[j] >= 'A' ) && ( arreglo[j] <= 'Z' ) ) || ( arreglo[j] == 's' ) ) //Es no Terminal
                {
                    boolean b = true;
                    for( int k = 0; k < nt.size(); k++ )
                    {
                        char aux = nt.elementAt( k ).toString().charAt( 0 ); //Pasa el elemento a char
                        if( arreglo[j] == aux )                         //Compara el carcter actual con uno de los que esta en arreglo
                            b = false;
                    }
                    // Each non-terminal is kept only once, in the order it first appears, and that
                    // order fixes both its state id and its grid slot.
                    if( b )
                        nt.addElement( arreglo[j] );                    //Asigna el elemento
                }
            }
        }
        pgram.noterminales = new String[nt.size()];                        //Crear el arreglo de No terminales con el tamaño indicado
        for( int i = 0; i < nt.size(); i++ )
            pgram.noterminales[i] = nt.elementAt( i ).toString();          //Asignar los elementos al aarreglo
    }

    //Obtiene los conectores entre nodos
    public void ObtenerFiguras()
    {
        ComprobarBackus();
        DetNoTerminales();
        CrearEstados();

        //Recorrer el arreglo de backus
        for( int i = 0; i < pgram.composicionbackus.size(); i++ )
        {
            char[] comp = (char[])pgram.composicionbackus.elementAt( i );   //Obtiene cada elemento de backus guardado en un char

            //Procesar la composicion de Backus
            for( int j = 4; j < comp.length; j++ )
            {
                // Only a terminal that is last, that comes before '/', or that comes before a
                // non-terminal makes an arc; a terminal followed by another terminal is skipped.
                if( ( ( comp[j] <= 'z' ) && ( comp[j] >= 'a' ) && ( comp[j] != 's' ) ) || ( ( comp[j] >= '0' ) && ( comp[j] <= '9' ) ) ) //Es Terminal
                    if( j + 1 == comp.length )                                  //Es el final y no tiene otro elemento
                    SacarConector( ObtenerID( comp[0] + "" ), -1, comp[j] );
                else if( comp[j + 1] == '/' )                               //Verificar si contiene un or
                    SacarConector( ObtenerID( comp[0] + "" ), -1, comp[j] );
                else if( ( ( comp[j + 1] >= 'A' ) && ( comp[j + 1] <= 'Z' ) ) || ( comp[j + 1] == 's' ) )
                    SacarConector( ObtenerID( comp[0] + "" ), ObtenerID( comp[j + 1] + "" ), comp[j] );
            }
        }
    }

    //Realiza conexiones separadas por simbolo
    private void SacarConector( int salida, int entrada, char sim )
    {
        //Un terminal al final de la alternativa lleva al estado de aceptacion qf
        if( entrada == -1 )
        {
            Estado fin = (Estado) estados.lastElement();
            if( !fin.fin )                          //Se crea la primera vez, despues de los no terminales
            {
                fin = new Estado();
                fin.idNodo = idnodos;
                fin.nombre = "qf";
                fin.fin = true;
                Coloca( fin );
                estados.addElement( fin );
                idnodos++;
            }
            entrada = fin.idNodo;
        }

        Arco arcnew = new Arco();
        arcnew.idNodoSal = salida;                  //ID Salida
        arcnew.idNodoEnt = entrada;                 //Id de Entrada

        Valor val = new Valor();
        val.val = sim + "";                         //Valor o Simbolo
        arcnew.valores.addElement( val );

        //Verificar ID de Entrada
        if( entrada != -1 )
        {
            Estado edosal = (Estado) estados.elementAt( salida );
            int[] pos = new int[4];                 //Coordenadas Iniciales (X,Y) y Coordenada Final (x,y)
            pos[0] = edosal.posx;                   //X
            pos[1] = edosal.posy;                   //Y

            Estado edoent = (Estado) estados.elementAt( entrada );
            pos[2] = edoent.posx;                   //X
            pos[3] = edoent.posy;                   //Y

            //Comprobar si el conector vuelve al mismo estado
            if( salida == entrada )                 //Estado de entrada y salida son iguales
                arcnew.opcionCurva = arcnew.MISMO;             //Curva 3

            simbolo.addElement( val );
            conectores.addElement( arcnew );
        }

        // Curve types are recalculated over every stored arc each time one is added, so the work
        // grows quadratically with the number of arcs.
        VerificarCurvas();
    }

    //Asigna el tipo de curva de cada conector
    private void VerificarCurvas()
    {
        for( int i = 0; i < conectores.size(); i++ )
        {
            Arco con = (Arco)conectores.elementAt( i );
            boolean b = false;

            //Se empieza a verificar si hay repetidas
            if( con.opcionCurva != con.MISMO )
                for( int j = i + 1; j < conectores.size(); j++ )
                {
                    Arco con1 = (Arco)conectores.elementAt( j );

                    //Se verifica si estan repetida la curva
                    if( ( con.idNodoEnt == con1.idNodoSal ) && ( con.idNodoSal == con1.idNodoEnt  ) )
                    {
                        con.opcionCurva = con.CURVA_1;
                        con1.opcionCurva = con1.CURVA_2;

                        con.curva = true;
                        con1.curva = true;

                        b = true;   //Ya hubo repetidos
                    }
                }
            // This loop only searches forward for a pair, so it sees no partner for the later arc
            // of a pair; that arc keeps its curve, and any other arc is reset to 0 unless it is a
            // loop arc of type 3.
            if( !b && ( con.opcionCurva != con.MISMO ) && !con.curva )
                con.opcionCurva = con.NO_CURVA;
        }
    }
}
