/**
 * Arranca la simulación: un banco y un thread de transferencias por cuenta.
 */
class BankSimulation {

    private static final int NCUENTAS = 100;
    private static final int SALDO_INICIAL = 1000;

    public static void main(String[] args) throws InterruptedException {
        Bank banco = new Bank(NCUENTAS, SALDO_INICIAL);
        TransferThread[] threads = new TransferThread[NCUENTAS];
        for (int i = 0; i < NCUENTAS; i++) {
            threads[i] = new TransferThread(banco, SALDO_INICIAL);
            threads[i].start();
        }
        for (TransferThread t : threads) t.join();
    }
}
