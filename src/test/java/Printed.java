import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the place of System.out while open and records each line printed, with the thread that
 * printed it.
 */
final class Printed implements AutoCloseable {

  final List<String> lines = new ArrayList<>();
  final List<Thread> threads = new ArrayList<>();
  private final PrintStream saved = System.out;

  Printed() {
    System.setOut(new PrintStream(saved, true) {
      @Override
      public void println(String line) {
        synchronized (Printed.this) {
          lines.add(line);
          threads.add(Thread.currentThread());
          Printed.this.notifyAll();
        }
      }
    });
  }

  /** Waits up to ten seconds for line to be printed. */
  synchronized void await(String line) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!lines.contains(line) && System.currentTimeMillis() < end) {
      wait(100);
    }
  }

  @Override
  public void close() {
    System.setOut(saved);
  }
}
