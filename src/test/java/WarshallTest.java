import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class WarshallTest {

    // Runs Warshall.main with the given arguments and returns what it printed on System.out.
    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            Warshall.main(args);
        } finally {
            // Restore System.out even when main throws, or later output would keep going into this
            // buffer.
            System.setOut(out);
        }
        // println may end lines with "\r\n", so line endings are normalised before comparing with
        // the expected text.
        return buffer.toString(StandardCharsets.UTF_8).replace("\r\n", "\n");
    }

    // Runs Warshall in a child JVM (its error paths call System.exit) and returns its exit status and stderr.
    private static String runChild(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "Warshall"));
        command.addAll(List.of(args));
        // stdout is discarded so the child can never block on a full output pipe while only stderr
        // is being read.
        Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Read stderr to its end before waitFor, so a child filling the stderr pipe cannot stall
        // while the test waits for it to exit.
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        return process.waitFor() + " " + err;
    }

    // Job: analyse a given relation and print its properties, universal set and matrix.
    @Test
    public void analysesGivenRelation() {
        // Only the start is checked because the closure section follows for this non-transitive
        // relation.
        assertTrue(run("1", "2", "2", "3", "3", "4").startsWith(
                "Original Relation (3) = [(1,2), (2,3), (3,4)]\n"
                + " - is not reflexive\n"
                + " - is not symmetrical\n"
                + " - is antisymmetrical\n"
                + " - is not transitive\n"
                + "Universal Set (4) = [1, 2, 3, 4]\n"
                + "Matrix representation:\n"
                + "[[0 1 0 0]\n [0 0 1 0]\n [0 0 0 1]\n [0 0 0 0]]\n"));
        assertEquals("Original Relation (3) = [(1,1), (2,2), (3,3)]\n"
                + " - is an identity (aka diagonal) relation\n"
                + " - is reflexive\n"
                + " - is symmetrical\n"
                + " - is antisymmetrical\n"
                + " - is transitive\n"
                + " - is an equivalence relation\n"
                + " - is a partial order relation\n"
                + "Universal Set (3) = [1, 2, 3]\n"
                + "Matrix representation:\n"
                + "[[1 0 0]\n [0 1 0]\n [0 0 1]]\n", run("1", "1", "2", "2", "3", "3"));
        assertTrue(run("1", "1", "1", "2", "2", "1", "2", "2").contains("\n"
                + " - is a universal relation\n"
                + " - is reflexive\n"
                + " - is symmetrical\n"
                + " - is not antisymmetrical\n"
                + " - is transitive\n"
                + " - is an equivalence relation\n"
                + "Universal Set (2) = [1, 2]\n"));
    }

    // Job: a relation that is not transitive gets its closure by Warshall's algorithm; a transitive one gets none.
    @Test
    public void printsTransitiveClosure() {
        assertTrue(run("1", "2", "2", "3", "3", "4").endsWith(
                "Matrix after Warshall's Algorithm:\n"
                + "[[0 1 1 1]\n [0 0 1 1]\n [0 0 0 1]\n [0 0 0 0]]\n"
                + "Transitive Closure (6) = [(1,2), (1,3), (1,4), (2,3), (2,4), (3,4)]\n"));
        // The closure of (1,2),(2,1) adds (1,1) and (2,2), taking the count from 2 to 4.
        assertTrue(run("1", "2", "2", "1").endsWith("Transitive Closure (4) = [(1,1), (1,2), (2,1), (2,2)]\n"));
        // (1,2),(3,4) has no chained pairs, so it is already transitive and no closure section is
        // printed.
        assertFalse(run("1", "2", "3", "4").contains("Warshall"));
    }

    // Job: with no arguments, or with the number of pairs and the maximum value, the relation is random.
    @Test
    public void analysesRandomRelation() {
        // With maximum value 1 every drawn pair is (0,0), so the three pairs collapse into one.
        assertTrue(run("3", "1").startsWith("Original Relation (1) = [(0,0)]\n"));
        String first = run().split("\n")[0];
        // Duplicates may leave fewer pairs than drawn, hence a count from 1 to 5; the actual line
        // is the failure message.
        assertTrue(first.matches("Original Relation \\([1-5]\\) = \\[\\([0-4],[0-4]\\)(, \\([0-4],[0-4]\\))*\\]"), first);
    }

    // Job: an odd number of arguments or a non-integer ends with a message on stderr and status 255.
    @Test
    public void rejectsBadInput() throws Exception {
        assertEquals("255 Provide no arguments, specify number of pairs and maximum value, "
                + "or an even number of space-separated integers.", runChild("1", "2", "3"));
        assertEquals("255 java.lang.NumberFormatException: For input string: \"a\"", runChild("a", "b"));
    }

    // Property rules: the diagonal counts for reflexivity and identity but not for (anti)symmetry,
    // so a relation can be a partial order without being an identity or an equivalence.
    @Test
    public void appliesPropertyRules() {
        String report = run("1", "1", "2", "2", "1", "2");
        assertTrue(report.startsWith("Original Relation (3) = [(1,1), (1,2), (2,2)]\n"
                + " - is reflexive\n"
                + " - is not symmetrical\n"
                + " - is antisymmetrical\n"
                + " - is transitive\n"
                + " - is a partial order relation\n"), report);
        report = run("1", "1", "1", "2", "2", "1");
        assertTrue(report.startsWith("Original Relation (3) = [(1,1), (1,2), (2,1)]\n"
                + " - is not reflexive\n"
                + " - is symmetrical\n"
                + " - is not antisymmetrical\n"
                + " - is not transitive\n"), report);
    }
}
