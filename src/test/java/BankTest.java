/*
 * Tests drive Bank directly and through the full simulation, and check only the lines Bank prints
 * to System.out. The salida helper swaps System.out for an in-memory buffer, runs the action, then
 * restores the stream. Expected lines show the check count, the total balance, how many accounts
 * are negative and how many transfers were rejected.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class BankTest {

    // Devuelve lo que la acción imprime en System.out
    private static String salida(Executable accion) throws Throwable {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on so each printed line reaches the buffer during the action.
        System.setOut(new PrintStream(buffer, true));
        try {
            accion.execute();
        } finally {
            // Restoring in finally keeps a failing action from leaving output redirected for later
            // tests.
            System.setOut(original);
        }
        return buffer.toString();
    }

    @Test
    void transferMueveElMontoORechazaSinCambiarNada() throws Throwable {
        Bank banco = new Bank(2, 100);
        String texto = salida(() -> {
            banco.transfer(0, 1, 60);  // quedan 40 y 160
            banco.transfer(0, 1, 50);  // rechazada
            banco.transfer(0, 1, 40);  // todo el saldo: quedan 0 y 200
            banco.transfer(0, 1, 1);   // rechazada
            banco.transfer(1, 0, 200); // aceptada solo si los 40 llegaron
            banco.test();
        });
        // The two rejections are the 50 and the 1, and the total stays 2 × 100 = 200.
        assertEquals("Banco chequeado 1 veces, Suma: 200, Ctas sdo neg. 0, Trans no atend. 2", texto.trim());
    }

    @Test
    void testCuentaChequeosYReiniciaRechazos() throws Throwable {
        // A start of -1 makes both accounts negative, so the total is -2 and the transfer of 1 is
        // rejected.
        Bank banco = new Bank(2, -1);
        String texto = salida(() -> {
            banco.transfer(0, 1, 1);
            banco.test();
            banco.test();
        });
        assertEquals(List.of("Banco chequeado 1 veces, Suma: -2, Ctas sdo neg. 2, Trans no atend. 1",
                "Banco chequeado 2 veces, Suma: -2, Ctas sdo neg. 2, Trans no atend. 0"), texto.lines().toList());
    }

    @Test
    void chequeoAutomaticoCadaNtestIntentos() throws Throwable {
        Bank banco = new Bank(2, 0);
        assertEquals("", salida(() -> {
            // Every account starts at 0, so each attempt is rejected; the first NTEST - 1 attempts
            // print nothing.
            for (int i = 1; i < Bank.NTEST; i++) banco.transfer(0, 1, 1);
        }));
        assertEquals("Banco chequeado 1 veces, Suma: 0, Ctas sdo neg. 0, Trans no atend. " + Bank.NTEST,
                salida(() -> banco.transfer(0, 1, 1)).trim());
    }

    @Test
    void simulacionChequeaAlMenos15VecesSinPerderDinero() throws Throwable {
        // The expected total of 100000 in each line is 100 accounts × 1000.
        List<String> lineas = salida(() -> BankSimulation.main(new String[0])).lines().toList();
        assertTrue(lineas.size() >= 15);
        for (String linea : lineas)
            assertTrue(linea.matches("Banco chequeado \\d+ veces, Suma: 100000, Ctas sdo neg. 0, Trans no atend. \\d+"), linea);
    }
}
