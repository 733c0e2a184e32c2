/*
 * Starts a background thread when the servlet context starts, and every ten seconds it records one
 * synthetic request through ImportUtils: one HTTP invocation, three BTM invocations under
 * different server names and one UEM invocation. The thread is kept in a field so that
 * contextDestroyed can interrupt it.
 */
package data.importer;

import com.arcturus.data.importer.ImportUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ImporterContextListener implements ServletContextListener {
    /**
     * Set by contextInitialized and read by contextDestroyed, so it is null until the context
     * starts.
     */
    private Thread thread;
public void contextInitialized(ServletContextEvent servlet) {

    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            // Runs until contextDestroyed interrupts it, then ends at the next sleep.
            while (true) {
                // using a random number under 1000 as duration
                long duration = (long)(Math.random()*1000);
                // add server side info
                try {
                    System.out.println("a new record adding . . . ");
                    ImportUtils.addHttpInvocation("/request.from.outside", duration);
                    // All three BTM calls share one duration, but each reads its own current time.
                    ImportUtils.addBtmInvocation("/request.from.outside", duration, System.currentTimeMillis(),
                                                                    "localhost", "Applicare");
                    ImportUtils.addBtmInvocation("/request.from.outside", duration, System.currentTimeMillis(),
                            "localhost", "server2");
                    ImportUtils.addBtmInvocation("/request.from.outside", duration, System.currentTimeMillis(),
                            "localhost", "server3");
                    ImportUtils.addUEMInvocation("www.google.com", "Applicare", false, 10.0, 11, "CHROME", "0.5", "OS2", 200, System.currentTimeMillis() - 2000, System.currentTimeMillis(), 20, 40, 97, "here_is_the_ip");
                    System.out.println("a new record added");
                } catch (Exception e){
                    // A failure is printed and the loop goes on to sleep, so one bad round does
                    // not stop later rounds.
                    e.printStackTrace();
                }

                try {
                    // If the interrupt flag is still set from an interrupt during the calls above,
                    // this sleep throws at once and the thread still ends.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };
    thread = new Thread(runnable);
    thread.start();
}
public void contextDestroyed(ServletContextEvent servlet) {

        // Returns without waiting, so a round already in progress may finish after this.
        thread.interrupt();
    }
}
