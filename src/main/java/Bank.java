/**
 * Esta clase describe el comportamiento de un banco 
 * con n número de cuentas.
 * Ahora, el banco ya podra transferir dinero
 */
class Bank {

    public static final int NTEST = 10000;
    private final int[] accounts;
    private long nTransacts = 0;//total de transacciones que atendió
    private int nTests = 0;//Cuántas veces se ha chequeado la regla del banco.
	private int contTransNoAte = 0;//total de transacciones que rechazadas 

    /**
     * Construye un banco con n cuentas cada una con balance inicial.
     *
     * @param n           El número de cuentas.
     * @param initialBalance El balance inicial de cada cuenta.
     */
    public Bank(int n, int initialBalance) {
        accounts = new int[n];
        for (int i = 0; i < accounts.length; i++) {
            accounts[i] = initialBalance;
        }
        nTransacts = 0;
    }

    /**
     * Transfiere dinero de una cuenta a otra.
     * La ejecución de este metodo bloquea el aceso de todos 
     * los threads a los métodos synchronized de este monitor
     *
     * @param origen La cuenta a cargar el dinero.
     * @param destino La cuenta a abonar el monto.
     * @param monto La cantidad de dinero a transferir.
     */
    public synchronized void transfer(int origen, int destino, int monto) throws InterruptedException {
        // Rejected transfers leave balances untouched, so no account goes negative and the total
        // stays n times initialBalance; origen equal to destino nets zero.
        if (accounts[origen] < monto)
			//Antes de hacer la transacción pregunta si se tiene saldo
			//Sino, la transacción es negada
			contTransNoAte++;
		else
		{
			accounts[origen] -= monto;
			accounts[destino] += monto;
		}
		// Rejected transfers are counted too, so test runs every NTEST attempts, not every NTEST
		// completed transfers.
		nTransacts++;
		notifyAll();//Liberar al otro thread
        // test runs here while the monitor lock is held, so balances cannot change in the middle
        // of the sum.
        if (nTransacts % NTEST == 0) test();//Cada 10,000 transacciones, se hace un test
    }

    /**
     * Realiza un chequeo en el banco, a ver si todo está bien.
     * Puede el sistema funcionoar correctamente eternamente? Por qué??
     */
    //lógicamente no debe haber saldos en negativo, pero podría pasar
    //es un caso especial y se debe considerar en el algoritmo
    public void test() {
        int sum = 0;
		int ctasNeg = 0;
        for (int i = 0; i < accounts.length; i++) 
		{
            sum += accounts[i];
			if(accounts[i]<0) ctasNeg++;		
		}
        nTests++;
		String texto = "Banco chequeado " + nTests + " veces, Suma: " + sum;
		texto += ", Ctas sdo neg. " + ctasNeg;
		texto += ", Trans no atend. " + contTransNoAte;
		// The rejection count covers only the period since the previous test.
		contTransNoAte = 0;//Reinicia contador
        
        System.out.println(texto);
    }

    public int size() {
        return accounts.length;
    }
	
	public int getTests() { return nTests; }
}
