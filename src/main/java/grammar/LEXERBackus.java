package grammar;

import java.util.Vector;

/**
 * Esta clase se encarga de realizar la Gramatica en notacion Backus Naur,
 * para esto se realizan ciertas verificaciones a los datos Gramatica
 * los cuales se encuentran almacenados dentro del
 * objeto
 */
public class LEXERBackus{

	/**
	 * Sirve para poder manipular caracter por caracter de la cadena que se almacenara.
	 */
	private char arr[];

	/**
	 * Almacena todos los elementos NoTerminales de la Gramatica en Notacion Backus Naur.
	 */
	private Vector nt = new Vector();

	/**
	 *Almacena todos los elementos Terminales de la Gramatica en Notacion Backus Naur.
	 */
	private Vector t = new Vector();

	/**
	 * Almacena los elementos del alfabeto de la Gramatica en Notacion Backus Naur.
	 */
	private Vector al = new Vector();


	/**
	 * Contiene la referencia del objeto donde se guardara la informacion
	 * de la Gramatica en Notacion Backus Naur.
	 */
	private Gramatica ob=null;

	/**
	 * Este metodo inicializa el objeto.
	 * @param cc Este parametro referencia a un objeto donde se almacena la informacion
	 * de la Gramatica en Notacion Backus Naur.
	 */
	protected LEXERBackus(Gramatica cc){
		ob=cc;
	}

	/**
	 * Este metodo verifica la adicion de una regla de produccion
	 * de la Gramatica en Notacion Backus Naur
     * @param cad Variable donde se almacena la Candena con la regla
	 * de produccion de la Gramatica que se inserto
	 * @return devuelve un valor true si se inserta correctamente, ya que previamente fue
	 *         verificada para que no existiera ningun error, de lo contrario devuelve false.
	 */
	private boolean Validar(String cad){

		boolean b=true;
		boolean diagonal=false;
		//transforma la cadena de caracteres en un arreglo de caracteres
		//para su validacion
		arr=cad.toCharArray();

		//Verifica las posiciones dentro de la cadena
		if(arr.length>3&&((arr[0]>='A'&&arr[0]<='Z')||arr[0]=='s')&&arr[1]==':'&&arr[2]==':'&&arr[3]=='='){
					b=true;
		}else{
			b=false;
		}
		if(b){
            // Two '/' next to each other anywhere after index 3 reject the rule; diagonal records
            // whether the previous character was '/'.
            for(int i=4;i<arr.length;i++){
				if(diagonal&&arr[i]=='/'){
					b=false;
					break;
				}
                if(arr[i]=='/')diagonal=true;
                else diagonal=false;
            }
        }
		// A rule whose last character is '/' is also rejected, because diagonal is still true
		// after the loop ends.
		if(b&&diagonal==false)b=true;else b=false;

		return b;
	}

	/**
	 * Este metodo es el encargado de guardar una regla de produccion
	 * de la Gramatica en Notacion Backus Naur.
	 * @param gd Variable donde se almacena la cadena con la regla
	 *	       de produccion.
	 * @return devuelve un valor true si se guardo correctamente, en su defecto
	 *         devuelve un valor false.
	 */
	public boolean Guardar(String gd){
		if(Validar(gd)){
			// The array stored is the field arr that Validar just filled, so another call to
			// Validar before this point would change which rule gets saved.
			ob.composicionbackus.addElement(arr);
			// The start state is only ever set to "s" here, never cleared; clearing happens only
			// in Eliminar.
			DetEdoInicial();
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Este metodo determina los elementos NoTerminales de la
	 * Gramatica en Notacion Backus Naur.
	 */
	public void DetNoTerminales(){
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] arreglo=(char[])ob.composicionbackus.elementAt(i);
			for(int j=0;j<arreglo.length;j++){
				// 's' counts as a nonterminal, like the uppercase letters, and for that reason is
				// left out of the terminals.
				if((arreglo[j]>='A'&&arreglo[j]<='Z')||arreglo[j]=='s'){
					boolean b=true;
					// Duplicates are removed by comparing each entry's first character. The vector
					// keeps its contents between calls, so earlier symbols carry over.
					for(int k=0;k<nt.size();k++){
						char aux=nt.elementAt(k).toString().charAt(0);
						if(arreglo[j]==aux)b=false;
					}
					if(b)nt.addElement(arreglo[j]);
				}
			}
		}
		// The array is rebuilt from the whole vector, so symbols from rules that have since been
		// deleted still appear.
		ob.noterminales=new String[nt.size()];
		for(int i=0;i<nt.size();i++){
			ob.noterminales[i]=nt.elementAt(i).toString();
		}
	}

	/**
	 * Este metodo determina los elementos Terminales de la
	 * Gramatica en Notacion Backus Naur.
	 */
	public void DetTerminales(){
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] arreglo=(char[])ob.composicionbackus.elementAt(i);
			for(int j=0;j<arreglo.length;j++){
				// Lowercase letters other than 's' and the digits count as terminals; "::=", '/'
				// and spaces are ignored.
				if(((arreglo[j]>='a'&&arreglo[j]<='z')||(arreglo[j]>='0'&&arreglo[j]<='9'))&&arreglo[j]!='s'){
					boolean b=true;
					for(int k=0;k<t.size();k++){
						char aux=t.elementAt(k).toString().charAt(0);
						if(arreglo[j]==aux)b=false;
					}
					if(b)t.addElement(arreglo[j]);
				}
			}
		}
		ob.terminales=new String[t.size()];
		// The alphabet is a separate array filled with the same values as the terminals.
		ob.alfabeto=new String[t.size()];
		for(int i=0;i<t.size();i++){
			ob.terminales[i]=t.elementAt(i).toString();
			ob.alfabeto[i]=t.elementAt(i).toString();
		}

	}

	/**
	 * Este metodo determina el Estado Inicial de la Gramatica
	 * en Notacion backus.
	 */
	private void DetEdoInicial(){
		 for(int ind=0;ind<arr.length;ind++){
			 if(arr[ind]=='s'){
				 ob.edoinicial="s";
				 break;
			 }
		 }
	}

	/**
	 * Este metodo se encarga de detectar el estado inicial
	 * de la gramatica.
	 */
	public void DetEdoInicial1(){
		// Unlike DetEdoInicial, this scans every stored rule. Any 's' found, in any position, sets
		// the start state.
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] arreglo=(char[])ob.composicionbackus.elementAt(i);
			for(int j=0;j<arreglo.length;j++){
				if(arreglo[j]=='s'){
					 ob.edoinicial="s";
					 break;
				}
			}
		}
	}

	/**
	 * Este metodo se encarga de detectar el tipo de Gramatica en la
	 * Notacion Backus Naur.
	 * @return Este valor puede ser S si no puede determinar el tipo, L
	 * si es una gramatica libre de contexto, R si es una gramatica Regular.
	 */
	public char DetTipo(){
		char tip='S';
		// A grammar that passes as regular returns 'R' even though it is also context-free; 'L' is
		// returned only when the grammar is context-free and not regular.
		if(libre()&&!regular())tip='L';
		else if(regular())tip='R';
		return tip;
	}

	/**
	 * Este metodo verifica si la Notacion Backus corresponde a una Gramatica Libre de
	 * Contexto.
     * @return devuelve valor true si los datos corresponden a una gramatica libre de contexto, de lo
	 * contrario devuele un valor falso
	 */
	private boolean libre(){
		// With no rules stored the loop never runs and the result stays false.
		boolean b=false;
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] r=(char[])ob.composicionbackus.elementAt(i);
		    // Each rule must begin with a nonterminal followed by "::=" at indices 1 to 3.
		    if(!(((r[0]>='A'&&r[0]<='Z')||r[0]=='s')&&r[1]==':'&&r[2]==':'&&r[3]=='=')){
		    	b=false;
		    	break;
		    }else{
		    	b=true;
		    }
		}
		return b;
	}

	/**
	 * Este metodo verifica si la Notacion Backus corresponde a una Gramatica Regular.
	 * @return devuelve valor true si los datos corresponden a una gramatica regular, de lo
	 * contrario devuele un valor falso
	 */
	private boolean regular(){
		// With no rules b stays true, so the result depends only on Regular2Caso.
		boolean b=true;
		int cont=0;
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] r=(char[])ob.composicionbackus.elementAt(i);
		    if(!(((r[0]>='A'&&r[0]<='Z')||r[0]=='s')&&r[1]==':'&&r[2]==':'&&r[3]=='=')){
		    	b=false;
		    	break;
		    }else{
		    	b=true;
		    	for(int j=4;j<r.length;j++){
			    	// Uppercase letters are counted for each alternative separated by '/'. Any
			    	// alternative with more than one uppercase letter, for example "A::=aBC",
			    	// makes the grammar not regular. 's' is not counted here.
			    	if(r[j]>='A'&&r[j]<='Z')cont++;
			    	if(r[j]=='/'){
			    		if(cont>1){
			    			b=false;
			    			break;
			    		}
			    		cont=0;
			    	}
			    }
		    	// This checks the last alternative of the rule, which has no '/' after it.
		    	if(cont>1){
	    			b=false;
	    			break;
	    		}
			    cont=0;
		    }
		}
		if(b){
			if(Regular2Caso()){
				return true;
			}
		}
		return false;
	}
	/**
	 * Este metodo se encarga de verificar si los datos ingresados seguiran alguno
     * de estos formatos
	 * A::=1a
	 * A::=a |b
	 * @return devuelve un valor verdadero si se siguieron las reglas correctos, de lo contrario
	 * devuelve un valor falso.
	 */
	private boolean Regular2Caso(){
		// The flags t1, nt1 and control carry over from one rule to the next and are never reset
		// between rules. Once control is false it stays false for every later rule.
		boolean t1=false,nt1=false;
		boolean control=true;
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] r=(char[])ob.composicionbackus.elementAt(i);
			for(int j=4;j<r.length;j++){
				// Lowercase letters other than 's' and the digits count as terminals here. A
				// symbol that comes before any terminal sets control to false.
				if(((r[j]>='a'&&r[j]<='z'&&r[j]!='s')||(r[j]>='0'&&r[j]<='9'))&&control){
					t1=true;
				}else if(t1&&r[j]!='/'){
					nt1=true;
				}else if(r[j]=='/'){
					if(t1&&nt1&&control){
						t1=false;
						nt1=false;
					}else if(t1&&!nt1){
						t1=false;
						nt1=false;
					}
				}else{
					control=false;
				}
			}
		}

		// Only the state at the end of the last scan decides the result. For example, "A::=aB"
		// leaves t1 and nt1 true, which gives true.
		if(t1&&nt1&&control)return true;
		else if(t1&&!nt1)return true;
		else return false;
	}


	/**
	 * Este metodo devuelve el Objeto donde se almacena la informacion
	 * de la Gramatica en Notacion Backus Naur.
	 * @return Devuelve el Objeto donde se almacena la informacion de
	 * la Gramatica en Notacion Backus Naur.
	 */
	public Gramatica getObjeto(){
		return ob;
	}

	/**
	 * Este metodo modifica una regla de produccion en la Gramatica.
	 * @param ind Indica la posicion de la regla de produccion en la que
	 *            se encuentra en el contenedor de datos.
	 * @param ele Es el nuevo valor de la regla de produccion.
	 * @return devuelve un valor True si se actualizo correctamente, de lo contrario
	 *          devuelve un valor False.
	 */
	public boolean Actualizar(int ind,String ele){
		// The whole string is validated, and ele.toCharArray() stores a new array; the shared
		// field arr is not reused here.
		if(Validar(ele)){
			try{
				// An invalid index makes removeElementAt throw, and the catch returns false
				// without changing the vector.
				ob.composicionbackus.removeElementAt(ind);
				ob.composicionbackus.insertElementAt(ele.toCharArray(),ind);
				return true;
			}catch(Exception e){
				return false;
			}
		}
		return false;
	}

	/**
	 * Este metodo se encarga de eliminar una regla de produccion
	 * de la Gramatica en Notacion Backus Naur.
	 * @param ind Contiene la posicion que se elimino.
	 * @return Devuelve un valor True si se pudo eliminar, y si se elimino
	 *         la regla inicial sera true.
	 */
    public boolean Eliminar(int ind){
		int con=0;
		boolean b=false;
		try{
			// The start state below is recalculated even when the removal failed.
			ob.composicionbackus.removeElementAt(ind);
			b=true;
		}catch(Exception e){
			b=false;
		}
		for(int i=0;i<ob.composicionbackus.size();i++){
			char [] r=(char[])ob.composicionbackus.elementAt(i);
			// Only rules whose left-hand side is 's' keep the start state. An 's' elsewhere does
			// not count here, while DetEdoInicial sets the start state when 's' appears anywhere.
			if(r[0]=='s')con++;
		}
		if(con>0){
			ob.edoinicial="s";
		}else{
			ob.edoinicial="";
		}
		return b;
	}

}
