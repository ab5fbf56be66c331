/**
 * Esta clase es una sencilla simulación del bancoi.
 */
class TransferThread extends Thread {

    /**
     * Construye un thread de transferencias simples para un banco 
     * con un monto máximo a transferir.
     *
     * @param banco The bank between which to transfer.
     * @param montoMax The maximum amount per transaction.
     */
    public TransferThread(Bank banco, int montoMax) {
        this.banco = banco;
        this.montoMax = montoMax;
    }

    @Override
    public void run() {
        try {
            // The test count is read only between batches, so a thread can make up to REPS more
            // transfers after the 15th check.
            while(banco.getTests() < 15)
            {
                for (int i = 0; i < REPS; i++) {
                    // Indexes fall in [0, size) and the origin may equal the destination; monto
                    // falls in [0, montoMax).
                    int ctaOrigen = (int)(banco.size() * Math.random());
                    int ctaDestino = (int)(banco.size() * Math.random());
                    int monto = (int)(montoMax * Math.random());
                    banco.transfer(ctaOrigen, ctaDestino, monto);

                    sleep(1);
                }
            }
        }
        catch (InterruptedException e) 
        {
        }
    }

    private Bank banco;
    private int montoMax;
    private static final int REPS = 1000;
}
