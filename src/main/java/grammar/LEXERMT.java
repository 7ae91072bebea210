package grammar;

import java.util.Vector;

/**
 * Esta clase se encarga de verificar los datos de entrada de acuerdo al
 * formato de una Maquina de Turing.
 */
public class LEXERMT{

	/**
	 * Es la cadena de entrada que se trabaja caracter por caracter.
	 */
	char arr[];

	/**
	 * Es el contenedor donde se almacena los valores que se utilizaran como alfabeto de entrada.
	 */
	Vector alfentrada=new Vector();

	/**
	 * Es el contenedor donde se almacena los valores que se utilizaran como alfabeto de cinta.
	 */
	Vector alfcinta=new Vector();

	/**
	 * Es el contenedor donde se almacena los valores que son los estados.
	 */
	Vector estados= new Vector();

	/**
	 * Este contenedor es la referencia al objeto Maquina de Turing.
	 */
	private MaquinaTuring mt=null;

	int index=0;

	/**
	 * Este metodo inicializa el objeto que se almacenara la informacion de la Maquina
	 * de Turing.
	 * @param maquina Puede ser el objeto donde se almacenara el objeto que se pasa.
	 */
	LEXERMT(MaquinaTuring maquina){
		mt=maquina;
	}

	/**
	 * Este metodo devuelve el objeto donde se almacena la
	 * informacion de la Maquina de Turing.
	 * @return Devuelve el objeto donde se almacena la informacion
	 *         de laMaquina de turing.
	 */
	public MaquinaTuring getObjeto(){
		return mt;
	}

	/**
	 * Este metodo se encarga de verificar si la regla de produccion
	 * que se ingreso es correcta.
	 * @param cad Este es la cadena donde se almacena la regla de produccion.
	 * @return Este metodo devuelve un valor true si es correcta la regla de produccion, de lo contrario
	 *         devuelve un valor falso.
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
	 * Este metodo es el encargado de determinar los valores que contendra
	 * el alfabeto de la entrada de la Maquina de Turing.
	 */
	public void DetAlfEntrada(){
		boolean espacio=false;
		for(int i=0;i<mt.funciontransicion.size();i++){
			char [] arreglo=(char[])mt.funciontransicion.elementAt(i);
			// The scan starts at index 3, but only indices 5 and 12 feed the input alphabet; every
			// other index only sets the blank flag.
			for(int j=3;j<arreglo.length;j++){
				//se necesita que el caracter en al posicion j=5  y j=12 se diferente de #
				if((j==5&&arreglo[5]!='#')||(j==12&&arreglo[12]!='#')){
					boolean b=true;
					for(int k=0;k<alfentrada.size();k++){
						char aux=alfentrada.elementAt(k).toString().charAt(0);
						if(arreglo[j]==aux)b=false;
					}
					if(b)alfentrada.addElement(arreglo[j]);
				}
				// A '#' at any index from 3 onward adds a blank to the tape alphabet.
				if(arreglo[j]=='#'){
					espacio=true;
				}
			}
		}
		mt.alfabetoentrada=new String[alfentrada.size()];
		for(int i=0;i<alfentrada.size();i++){
			mt.alfabetoentrada[i]=alfentrada.elementAt(i).toString();
		}
		if(espacio){
			// The tape alphabet is a copy of the input alphabet with "#" added. Without '#', both
			// fields share the same array.
			alfcinta=(Vector)alfentrada.clone();
			alfcinta.add("#");
			mt.alfabetocinta=new String[alfcinta.size()];
			for(int i=0;i<alfcinta.size();i++){
				mt.alfabetocinta[i]=alfcinta.elementAt(i).toString();
			}
		}else{
			mt.alfabetocinta=mt.alfabetoentrada;
		}
	}

	/**
	 * Este metodo determina los elementos del Estado Final y el Estado Inicial
	 * para la Maquina de Turing.
	 */
	public void DetFinalEInicial(){
		if(mt.funciontransicion.isEmpty()==false){
			char [] arreglo=(char[])mt.funciontransicion.firstElement();
			// The start state is taken from index 3 of the first transition and the accepting
			// state from index 10 of the last. This depends on the order in which transitions were
			// inserted.
			mt.edoinicial=""+"e"+arreglo[3];
			char [] arreglo2=(char[])mt.funciontransicion.lastElement();
			mt.edoaceptacion=""+"e"+arreglo2[10];
		}else{
			mt.edoaceptacion="";
			mt.edoinicial="";
		}
	}

	/**
	 * Este metodo determina los estados de la Maquina de Turing.
	 */
	public void DetEstados(){
		for(int i=0;i<mt.funciontransicion.size();i++){
			char [] arreglo=(char[])mt.funciontransicion.elementAt(i);
			for(int j=3;j<arreglo.length;j++){
				//se obtienen los estados, se revisa la cadena a partir
				//del caracter con posicion 3 hasta el ultimo caracter
				if((j==10||j==3)&&(arreglo[j]=='0'||arreglo[j]=='1'||arreglo[j]=='2'||arreglo[j]=='3'||arreglo[j]=='4'||arreglo[j]=='5'||arreglo[j]=='6'||arreglo[j]=='7'||arreglo[j]=='8'||arreglo[j]=='9')){
					boolean b=true;
					for(int k=0;k<estados.size();k++){
						char aux=estados.elementAt(k).toString().charAt(0);
						if(arreglo[j]==aux)b=false;
					}
					if(b){
						estados.addElement(arreglo[j]);
					}
				}
			}
		}
		mt.estados=new String[estados.size()];
		for(int i=0;i<estados.size();i++){
			mt.estados[i]=estados.elementAt(i).toString();
		}
	}

	/**
	 * Este metodo es el encargado de verificar el formato de la regla de produccion de la
	 * Maquina de Turing.
	 * @return Verifica que  el formato de la regla de produccion sea correcta.
	 */
	private boolean prueba(){
	    boolean b=true,retorno=false;
	    if(b){
	    	// Se leen los caracteres hasta la posicion 15; una cadena mas corta se rechaza.
	    	if(arr.length>=16&&(arr[3]>='0'&&arr[3]<='9')&&arr[4]==','&&(arr[10]>='0'&&arr[10]<='9')&&(arr[11]<=',')){
				// Las comas y los parentesis deben estar en sus posiciones fijas.
				if(arr[4]==','&&arr[6]==')'&&arr[11]==','&&arr[13]==','&&arr[15]==')'){
					b=true;
				}else{
					b=false;
				}
			}else{
				b=false;
			}
		}

	    if(b){
			retorno=true;
		}else{
			retorno=false;
		}
	   	return retorno;
	}

	/**
	 * Este metodo es el encargado de actualizar la regla de produccion de la Maquina de Turing.
	 * @param ind Indica la posicion donde se almaceno la regla de produccion.
	 * @param ele Es la cadena donde se almacena la regla de produccion.
	 * @return Devuelve el valor true si es que se actualizo correctamente, de lo contrario devuelve un valor falso.
	 */
	public boolean Actualizar(int ind,String ele){
		if(Validar(ele)){
			try{
				mt.funciontransicion.removeElementAt(ind);
				mt.funciontransicion.insertElementAt(ele.toCharArray(),ind);
				return true;
			}catch(Exception e){
				return false;
			}
		}
		return false;
	}

	/**
	 * Este metodo es el encargado de eliminar una regla de produccion de la
	 * Maquina de Turing.
	 * @param ind Indica la posicion donde se almacena la regla de produccion.
	 * @return Devuelve el valor true si si se puede eliminar la regla de produccion,
	 * 		   de lo contrario devuelve un valor falso.
	 */
    public boolean Eliminar(int ind){
		boolean b=false;
		try{
			mt.funciontransicion.removeElementAt(ind);
			b=true;
		}catch(Exception e){
			b=false;
		}
		for(int i=0;i<mt.funciontransicion.size();i++){
			char [] r=(char[])mt.funciontransicion.elementAt(i);
		}
		return b;
	}

	/**
	 * Este metodo es el encargado de guardar la regla de produccion.
	 */
	public void Guardar(){
		// Saves the array from the last Validar call without checking it again.
		mt.funciontransicion.addElement(arr);
	}

}
