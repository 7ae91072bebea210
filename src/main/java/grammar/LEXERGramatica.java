package grammar;

import java.util.Vector;

/**
 * Esta clase se encarga de validar la Grmatica formal,
 * para esto se realizan ciertas verificaciones a los datos Gramatica
 * los cuales se encuentran almacenados dentro del
 * objeto.
 */
public class LEXERGramatica{
	/**
	 * This field holds the last string validated, and Guardar stores it; Validar must run before
	 * Guardar.
	 */
	char arr[];//sirve para poder manipular caracter por caracter de la cadena que se almacenara
	/**
	 * Este contenedor almacena los elementos NoTerminales de la Gramatica Formal.
	 */
	Vector nt=new Vector();
	/**
	 * Este contenedor almacena los elementos Terminales de la Gramatica Formal.
	 */
	Vector t=new Vector();
	/**
	 * Esta variable mantiene la referencia al Objeto donde se almacena toda
	 * la informacion de la Gramatica Formal
	 */
	private Gramatica cc=null;
	/**
	 * Este metodo hace referencia al objeto donde se almacenara la informacion
	 * de la Gramatica Formal.
	 * @param co Referencia al Objeto donde se almacenara la Gramatica Formal.
	 */
	LEXERGramatica(Gramatica co){
		cc=co;
	}
	/**
	 * Este metodo es el encargado de realizar una revision para determinar
	 * si la regla de produccion ingresada es correcta, si es correcta se almacenan
	 * los datos la Gramatica Formal.
	 * @param cad Parametro donde se almacena la cadena con la regla
	 *	       de produccion.
	 * @return Devuelve un valor true si es una regla de produccion correcta, de lo contrario devuelve
	 *         un valor false.
	 */
	public boolean Validar(String cad){
		//transforma la cadena de caracteres en un arreglo de caracteres
		//para su validacion
		arr=cad.toCharArray();
		if(prueba()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Este metodo es el encargado de guardar la Gramatica en el objeto.
	 */
	public void Guardar(){
		// Saves the array from the last Validar call without checking it again, even if that
		// validation failed.
		cc.composicionegram.addElement(arr);
		DetEdoInicial();
	}

	  /**
	   * Este metodo se encarga de determinar los NoTerminales de la Gramatica Formal.
	   */
	public void DetNoTerminales(){

		for(int i=0;i<cc.composicionegram.size();i++){
			char [] arreglo=(char[])cc.composicionegram.elementAt(i);
			for(int j=0;j<arreglo.length;j++){
				if((arreglo[j]>='A'&&arreglo[j]<='Z')||arreglo[j]=='s'){
					boolean b=true;
					for(int k=0;k<nt.size();k++){
						char aux=nt.elementAt(k).toString().charAt(0);
						if(arreglo[j]==aux)b=false;
					}
					if(b)nt.addElement(arreglo[j]);
				}
			}
		}
		cc.noterminales=new String[nt.size()];
		for(int i=0;i<nt.size();i++){
			cc.noterminales[i]=nt.elementAt(i).toString();
		}
	}

	/**
	 * Este metodo se encarga de determinar los elementos Terminales de
	 * la Gramatica Formal.
	 */
	public void DetTerminales(){
	    for(int i=0;i<cc.composicionegram.size();i++){
			char [] arreglo=(char[])cc.composicionegram.elementAt(i);
			for(int j=0;j<arreglo.length;j++){
				// Same as LEXERBackus: lowercase letters other than 's' and the digits count as
				// terminals, and duplicates are removed by character.
				if(((arreglo[j]>='a'&&arreglo[j]<='z')&&arreglo[j]!='s')||(arreglo[j]>='0'&&arreglo[j]<='9')){
					boolean b=true;
					for(int k=0;k<t.size();k++){
						char aux=t.elementAt(k).toString().charAt(0);
						if(arreglo[j]==aux)b=false;
					}
					if(b)t.addElement(arreglo[j]);
				}
			}
		}
		// The terminals and nt vectors keep their contents across calls, so symbols collected
		// earlier remain.
		cc.terminales=new String[t.size()];
		for(int i=0;i<t.size();i++){
			cc.terminales[i]=t.elementAt(i).toString();
		}
		// The alphabet shares the same array as the terminals, so changing an element of one
		// changes the other.
		cc.alfabeto=cc.terminales;
	}

	/**
	 * Este metodo es el encargado de determinar el estado inicial
	 * en la Gramatica Formal.
	 */
	private void DetEdoInicial(){
		 for(int ind=0;ind<arr.length;ind++){
			 if(arr[ind]=='s'){
				 cc.edoinicial="s";
				 break;
			 }
		 }
	}
	/**
	 * Este metodo determina el tipo de Gramatica Formal,
	 * el cual puede ser Regular o Libre de Contexto.
	 * @return Devolvera el valor S si no pudo determinar el tipo de
	 *		   Gramatica, L si es Libre de Contexto, y R si es Regular.
	 */
	public char DetTipo(){
		char tip='S';
		if(libre()&&!regular())tip='L';
		else if(regular())tip='R';
		return tip;
	}

	/**
	 * Este metodo se encarga de determinar si la Gramatica Formal es
	 * Libre de Contexto.
	 * @return Devuelve el valor true si es una Gramatica Libre de Contexto, de
     * lo contrario devuelve un valor falso.
	 */
	private boolean libre(){
		boolean b=false;
		for(int i=0;i<cc.composicionegram.size();i++){
			char [] r=(char[])cc.composicionegram.elementAt(i);
		    // Each rule must have a nonterminal at index 0 and '→' at index 1, with no spaces
		    // between them.
		    if(!(((r[0]>='A'&&r[0]<='Z')||r[0]=='s')&&r[1]=='→')){
		    	b=false;
		    	break;
		    }else{
		    	b=true;
		    }
		}
		return b;
	}

	/**
	 * Este metodo es el encargado de determinar si la Gramatica Formal
	 * es una Gramatica Regular.
	 * @return Devuelve un valor true si es una Gramatica Regular, de lo
	 *		   contrario devuelve un valor falso.
	 */
	private boolean regular(){
		boolean b=false;
		boolean ver=false;
		for(int i=0;i<cc.composicionegram.size();i++){
			char [] r=(char[])cc.composicionegram.elementAt(i);
		    if(!(((r[0]>='A'&&r[0]<='Z')||r[0]=='s')&&r[1]=='→')){
		    	b=false;
		    	break;
		    }else{
		    	b=true;
		    	int cont=0;
		    	for(int j=2;j<r.length;j++){
			    	// ver is set to true by any character that is not a nonterminal and is never
			    	// reset between rules. After one rule sets it, the ver check passes for every
			    	// later rule.
			    	if((r[j]>='A'&&r[j]<='Z')||r[j]=='s')cont++;
			    	else ver=true;
			    }
		    	if(!ver){
		    		b=false;
		    		break;
		    	}
		    	// More than one nonterminal on the right-hand side, for example "A→aBC", rules out
		    	// a regular grammar.
		    	if(cont>1){
		    		b=false;
	    			break;
	    		}
		    	b=true;
		    }
		}
		if(b){
			if(regular2Caso()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Este metodo se encarga de verificar si los datos ingresados seguiran alguno
     * de estos formatos
	 * A→1a
	 * A→a
	 * @return devuelve un valor verdadero si se siguieron las reglas correctos, de lo contrario
	 * devuelve un valor falso.
	 */
	private boolean regular2Caso(){
		boolean retorno=false;
		for(int i=0;i<cc.composicionegram.size();i++){
			char [] r=(char[])cc.composicionegram.elementAt(i);
			// Only rules shorter than 5 characters are checked; longer rules pass without any
			// check. If every rule has 5 or more characters, the method returns false.
			if(r.length<5){
				// A rule with an empty right side, such as "A→", is not regular. A right side must
				// start with a terminal: a lowercase letter other than 's' or a digit.
				if(r.length<3||!((r[2]>='a'&&r[2]<='z'&&r[2]!='s')||(r[2]>='0'&&r[2]<='9'))){
					retorno= false;
					return retorno;
				}
				try{
					// r[3] is read inside the try, so "A→a" (length 3) throws here and is accepted
					// as a single terminal.
					if(!((r[3]>='A'&&r[3]<='Z')||r[3]=='s')){
						retorno= false;
						return retorno;
					}
					retorno= true;
				}catch(Exception e){
					//la regla solo tiene un terminal
					retorno= true;
				}
			}
		}
		return retorno;
	}
	/**
	 * Este metodo es el encargado de verificar la regla de produccion
	 * de la Gramatica
	 * @return Devuelve un valor true si la regla de produccion cumple las
	 *		   condiciones, de lo contrario devolvera un valor falso.
	 */
	private boolean prueba(){
	    boolean b=true,retorno=false;
	    if(b){
	    	b=true;
	    	// Only characters before the first '→' affect the result, and only the last of them
	    	// decides it. For example, in "A→b", 'A' makes the result true. Input with no '→' is
	    	// rejected.
	    	for(int i=0;i<arr.length;i++){
		    	if(b&&arr[i]=='→'){
		    		b=false;
		    	}else if(b){
		    		if((arr[i]>='A'&&arr[i]<='Z')||(arr[i]>='a'&&arr[i]<='z')||arr[i]=='s'){
		    			retorno=true;
		    		}else{
		    			retorno=false;
		    		}
		    	}
		    }
	    	if(b){
	    		//la regla no tiene flecha
	    		retorno=false;
	    	}
	    }
		return retorno;
	}

	/**
	 * Este metodo devuelve el objeto donde se almacena la Gramatica Formal.
	 * @return Devuelve el Objeto donde se almacena la Gramatica Formal.
	 */
	public Gramatica getObjeto(){
		return cc;
	}

	/**
	 * Este metodo devuelve un encargado de actualizar la regla de produccion de la
	 * Gramatica Formal.
	 * @param ind Posicion en el conodor, en la cual se almaceno
	 * @param ele Cadena con la nueva regla de produccion.
	 * @return devuelve un valor true si es que se actualizo correctamente, de lo contrario
	 *         devuelve un valor falso.
	 */
	public boolean Actualizar(int ind,String ele){
		if(Validar(ele)){
			try{
				cc.composicionegram.removeElementAt(ind);
				cc.composicionegram.insertElementAt(ele.toCharArray(),ind);
				return true;
			}catch(Exception e){
				return false;
			}
		}
		return false;
	}

	/**
	 * Este metodo se encarga de eliminar una regla de produccion.
	 * @param ind Contiene la posicion que se elimino.
	 * @return Devuelve un valor True si es correcto y si cumple que se elimino
	 *         la regla inicial, de lo contrario devuelve un valor falso.
	 */
    public boolean Eliminar(int ind){
		int con=0;
		boolean b=false;
		try{
			cc.composicionegram.removeElementAt(ind);
			b=true;
		}catch(Exception e){
			b=false;
		}
		for(int i=0;i<cc.composicionegram.size();i++){
			char [] r=(char[])cc.composicionegram.elementAt(i);
			if(r[0]=='s')con++;
		}
		if(con>0){
			cc.edoinicial="s";
		}else{
			cc.edoinicial="";
		}
		return b;
	}
}
