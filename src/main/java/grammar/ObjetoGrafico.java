package grammar;

/**
 * La clase ObjetoGrafico contiene la referencia a un objeto que es utilizado dentro del area de dibujo.
 * Para el dibujo del automata grafico.
 */
public class ObjetoGrafico{
   /**
    * Almacena la posicion inicial de la caja.
    */
    int cajax1;

    /**
     * Almacena la posicion a donde se traza la caja.
     */
    int cajax2;

    /**
     * Almacena un punto de la caja.
     */
    int cajay1;

    /**
     * Almacena un punto de la caja.
     */
    int cajay2;

    /**
     * Este dato sirve para determinar el tipo de objeto que es.
     * 1 flecha entrada
     * 2 circulo simple
     * 3 circulo doble
     * 4 elipse
     * 5 flecha salida
     */
    int tipo;

    /**
     * Este parametro determina la posicion en x del cursor.
     */
    int cordx;

    /**
     * Este parametro determina la posicion en y del cursor.
     */
    int cordy;

    /**
     * Sirve para dar el identificador de un objeto.
     */
    String simbolo=null;

    /**
     * Este parametro sirve para determinar si el objeto ha sido seleccionado.
     */
    boolean seleccion=false;

    /**
     * Almacena todos los datos de del objeto para poder almacenarlo.
     * Esta clase es la que contiene al objeto na vez dibujado, Puede ser
     * Cirulo, Elipse, linea.
     * @param cx sirve para identificar la coordenada en x del objeto gráfico.
     * @param cy sirve para identificar la coordenada en y del objeto gráfico.
     * @param tip nos ayuda a identificar que tipo de elemento gráfico es nuestro objeto.
     * @param sim sirve para identificar el si es un determinado simbolo de nuestro alfabeto.
     */
    protected ObjetoGrafico(int cx,int cy,int tip, String sim){
        cordx = cx;
        cordy = cy;
        tipo= tip;
        simbolo = sim;
        // The box extends 3 pixels up and to the left and 43 pixels down and to the right of the
        // point. For example, cordx=100 gives cajax1=97 and cajax2=143.
        CalculaCajaMinima();
    }

    /**
      *Este metodo sirve para almacenar un objeto dentro del contenedor.
      *Puede ser un Circulo, Elipse o Linea.
      *@param tip  nos ayuda a identificar que tipo de elemento gráfico es nuestro objeto.
      *@param sim Sirve para identificar si es un determinado simbolo de nuestro alfabeto.
      */
    protected ObjetoGrafico(int tip, String sim){

        tipo=tip;
        simbolo=sim;
        // cordx and cordy are still 0 here, so the box is (-3,-3) to (43,43).
        CalculaCajaMinima();
    }
    
    /**
     * Almacena el parametro para el caso especial del objeto linea
     * @param tip nos ayuda a identificar que tipo de elemento gráfico es nuestro objeto.
     */
    protected ObjetoGrafico(int tip){
        tipo=tip;
        CalculaCajaMinima();
    }

    /**
     * Este metodo se encarga de aumentarle el tamaño al objeto,
     * en caso se encuentre dentro del area de dibujo.
     **/
    public void CalculaCajaMinima(){
        cajax1 = cordx -3;
        cajax2 = cordx + 43;
        cajay1 = cordy -3;
        cajay2 = cordy + 43;
    }

    /**
      * Este metodo se encarga de obtener todos los elementos graficos que estaban pintados en el area de dibujo
      * y si pertenece a un simbolo del alfabeto se almacena los parametros para su impresion.
      *@param tip  nos ayuda a identificar que tipo de elemento gráfico es nuestro objeto.
      *@param sim Sirve para identificar si es un determinado simbolo de nuestro alfabeto.
      *@param x sirve para identificar la coordenada en x del objeto gráfico.
      *@param y sirve para identificar la coordenada en y del objeto gráfico.
      *@param x1 sirve para identificar la coordenada real de la caja del objeto gráfico.
      *@param y1 sirve para identificar la coordenada real de la caja del objeto gráfico.
     */
    protected ObjetoGrafico(int tip,String sim,int x,int y, int x1, int y1){
         // This constructor uses the box coordinates as given and never sets cordx or cordy, so
         // they stay at 0.
         cajax1=x;
         cajax2=x1;
         cajay1=y;
         cajay2=y1;
         tipo=tip;
         simbolo=sim;
    }
}
