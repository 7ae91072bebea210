package grammar;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

/**
 * Draws a derivation tree whose nodes sit in a flat Vector and are grouped by their nivel field;
 * paint recomputes every position on each repaint.
 */
public class Arbol extends Canvas {

	//almacena los nodos del arbol
	public Vector semiArbol=null;

	//maneja  niveles y num nodos
	private int nivAct;
	private int nivReal;
	private int []posNivel;
	private int []numNodNiv;
	private Graphics2D g2D=null;

	/**
	 * The start node "s" at level 0 is inserted at index 0, so it comes before any node already in
	 * sm; a null sm is tolerated here but paint will then fail.
	 */
	public Arbol(Vector sm) { //constructor
		//declara e inicializa nodo inicial-- al arbol
		NodoArbol nodoInicio=new NodoArbol(true, "s", 0, null, 0);

		semiArbol=sm;

		setSize(800,2000); //propiedades
		setBackground(Color.WHITE);

		//cargamos el nodo inicial a Vector
		try {
			semiArbol.add(0, nodoInicio);
		}catch(NullPointerException ex) { }
	}

	@Override
	public void paint(Graphics g) {
		int ajuste=10;
		int lvl=0;  //no. niveles en arbol

		//cargamos g2D con lo que se va a dibujar
		g2D=(Graphics2D)g;

		g.setFont(new Font("Arial",Font.BOLD,20));

		//VALIDANOS numero de niveles necesarios
		for(int y=0; y<semiArbol.size();y++){
			NodoArbol nodo=(NodoArbol)semiArbol.elementAt(y);

			if(nodo.nivel>lvl)
				lvl=nodo.nivel;  //numero de niveles
		}//FINFOR

		//OBTENEMOS LA POS DE LOS ELEMENTOS DEL ARBOL
		nivAct=0;
		nivReal=0;

		// First pass only counts how deep the recursion goes, because the arrays below are sized
		// from nivReal.
		DeterminaNiveles(true,1);
		posNivel=new int[nivReal];
		numNodNiv=new int[nivReal];

		//determinamos numero de nodos por nivel
		nivAct=0;
		DeterminaNiveles(false,1);
		//determina las posiciones del arbol
		nivAct=0;
		// First layout splits the 10..390 range among siblings; if any two nodes on a row end up
		// within 15 px, the fixed 40 px grid of Construye2 is used instead.
		Construye(10,390,-1,-1,1,ajuste);

		// SE VALIDA SI SE TRASLAPAN
		if (traslapa(lvl)){
			nivAct=0;
			/*SI SE TRASLAPAN SERA LLAMADO
			 * A ESTE METODO PARA VISUALIZAR EL ARBOL*/
			Construye2(-1,-1,1);
		}//FINIF

		//IMPRIMIMOS EL ARBOL
		for (int z=0; z<=lvl;z++){
			Vector nodosNivel=getNivel(z);

			for(int x=0;x<nodosNivel.size();x++){ //dibuja(cordX,cordY)
				NodoArbol nodo=(NodoArbol)nodosNivel.elementAt(x);

				//representa la linea del padre al hijo
				if(nodo.padre!=null){
					Vector nodosNivelAnt=getNivel(nodo.nivpad);

					for (int y=0;y<nodosNivelAnt.size();y++){
						NodoArbol nodoAnt=(NodoArbol)nodosNivelAnt.elementAt(y);
						// The parent is matched by its value and by its index within the parent's
						// level, since equal values can repeat on one level.
						if(nodo.padre.equals(nodoAnt.val) && nodo.pospad==y){
							g2D.setStroke(new BasicStroke(2.0f));
							g.setColor(Color.BLACK);
							//dibuja linea
							g.drawLine(nodoAnt.posx+5,nodoAnt.posy-7,nodo.posx+5,nodo.posy-7);
							g.setColor(Color.WHITE);
							// The parent's circle and label are repainted after the line so the
							// line does not cross its text.
							g.fillOval(nodoAnt.posx-5,nodoAnt.posy-17,21,20); //dibuja circulo

							g2D.setStroke(new BasicStroke(1.5f));
							g.setColor(new Color(120,80,0));
							//escribiendo cadena de caracteres
							g.drawString(nodoAnt.val,nodoAnt.posx-1,nodoAnt.posy);
							break;
						}//finIf
					}//finFor

				}//FINif

				g.setColor(Color.WHITE);
				g.fillOval(nodo.posx-5,nodo.posy-17,20,20);

				g2D.setStroke(new BasicStroke(1.5f));
				g.setColor(new Color(0,150,0));
				g.drawString(nodo.val,nodo.posx,nodo.posy);
			}//FINfor
		}//finfor
	}//Paint


	// CONTRUYE AL ARBOL
	private void Construye(int LI, int LD, int pospadre, int nivpadre, int nivel, int ajuste){

		int limi=LI;
		int limd=LD;

		int numnodos=0;
		int salto=0,inicio=0;
		int npad=nivAct;

		//obtenemos nodos del nivel
		Vector nodosNivel=getNivel(nivAct);

		numnodos=nodosNivel.size();
		nivAct++;

		// Example: LI=10, LD=390 with one node gives inicio=200 and salto=400, so the node is
		// centred.
		if(numnodos==1){
			salto=((LD-LI)+20)/numnodos;
			inicio=(LI-10)+((LD-LI)+20)/2;
		}
		else{
			// Example: two nodes on 10..390 give salto=200 and inicio=95, placing them at 95 and
			// 295.
			if(numnodos>0&&numnodos%2==0){ //si es par ponemos inicio
				salto=((LD-LI)/numnodos)+10;
				inicio=(LI-10)+((LD-LI)+20)/(numnodos*2);
			}//fin if
			else {
				// Example: three nodes give salto=100 and inicio=100, placing them at 100, 200 and
				// 300.
				salto=((LD-LI)+20)/(numnodos+1);
				inicio=(LI-10)+salto;
			}//if
		}//else

		//posiciona cada nodo del nivel en el eje X
		for(int x=0;x<numnodos;x++){
			NodoArbol nodo=(NodoArbol)nodosNivel.elementAt(x);

			nodo.posx=inicio+(salto*x);
			nodo.posy=nivel*40;                       //NIVEL PRODUCCION
			nodo.pospad=pospadre;
			nodo.nivpad=nivpadre;                     //nivel padre

			if(nodo.noTer){
				// Each non-terminal child gets a sub-range one salto wide around itself, narrowed
				// by ajuste on both sides.
				limi=(inicio+(salto*x)-(salto/2))+ajuste; //calculo para nuevos nodos
				limd=(inicio+(salto*x)+(salto/2))-ajuste;

				Construye(limi,limd,x,npad,nivel+1,ajuste); //recursivo
			}//fin if
		}//fin for
	}//fin contruye

	private void Construye2(int pospadre, int nivpadre, int nivel){
		int numnodos=0;
		int inicio=0;
		int npad=nivAct;

		Vector nodosNivel=getNivel(nivAct);
		numnodos=nodosNivel.size();

		// Centres the row on a 40 px grid; posNivel moves 40 px per node placed, so later calls at
		// the same depth start further right.
		if(numNodNiv[nivel-1]%2==0)
			inicio=220-(40*(numNodNiv[nivel-1]/2))+posNivel[nivel-1];
		else
			inicio=200-(40*((numNodNiv[nivel-1]-1)/2))+posNivel[nivel-1];

		nivAct++;

		for(int x=0;x<numnodos;x++){
			NodoArbol nodo=(NodoArbol)nodosNivel.elementAt(x);

			nodo.posx=inicio+(40*x);
			posNivel[nivel-1]+=40;

			nodo.posy=nivel*40;   //nivel
			nodo.pospad=pospadre; //posPadre
			nodo.nivpad=nivpadre; //nivelPadre

			if(nodo.noTer)
				Construye2(x,npad,nivel+1);
		}//fin For
	}//END

	/**
	 * nivel counts from 1, so numNodNiv[nivel-1] is the entry for that depth; with soloNiveles
	 * false the arrays must already hold nivReal entries.
	 */
	private void DeterminaNiveles(boolean soloNiveles, int nivel){

		Vector nodosNivel=getNivel(nivAct);
		int numnodos=nodosNivel.size();
		nivAct++;

		if(soloNiveles){
			if(nivel>nivReal) //si es verdad asigno el mayor
				nivReal=nivel;
		}
		else
			numNodNiv[nivel-1]+=numnodos;

		for(int x=0;x<numnodos;x++){
			NodoArbol nodo=(NodoArbol)nodosNivel.elementAt(x);

			if(nodo.noTer)
				DeterminaNiveles(soloNiveles,nivel+1);
		}//end For
	}

	//se valida si los nodos traslapan en eje X
	private boolean traslapa(int numLvls){
		boolean retorno=false;

		// Any pair on the same row that is 15 px or closer counts as an overlap; the break only
		// ends the inner loop.
		for (int x=0;x<semiArbol.size();x++){
			NodoArbol nodo=(NodoArbol)semiArbol.elementAt(x);

			for(int y=x+1;y<semiArbol.size();y++){
				NodoArbol aux=(NodoArbol)semiArbol.elementAt(y);

				if(nodo.posy==aux.posy)
					if(Math.abs(nodo.posx-aux.posx)<=15){
						retorno=true;
						break;
					}//finIf
			}//finFor interno
		}//finFor

		return retorno;

	}//END trasalpa

	/**
	 * Returns the nodes of one level in the order they appear in semiArbol, which sets their
	 * left-to-right order.
	 */
	private Vector getNivel(int nivel){

		Vector nodosNivel=new Vector();
		for(int conta=0;conta<semiArbol.size(); conta++){
			NodoArbol nodo=(NodoArbol)semiArbol.elementAt(conta);
			if(nodo.nivel==nivel)       //NIVEL DE PRODUCCION
				nodosNivel.add(nodo);
		}//finFOR

		return nodosNivel;
	}

}//FIN
