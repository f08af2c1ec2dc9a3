/*
 * Runs each program as its own java process on target/classes and checks its printed lines, its
 * exit code and that it ends within a minute. run gathers the output, and replayRides checks the
 * roller coaster's boarding log and returns each load's size for comparison.
 */
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts each program as a user does, in its own java process on the built classes, and checks
 * what it prints and that it ends by itself.
 */
class ProgramsTest {

  private static final String CLOSED = "--- l'attraction est termine --- ";
  /**
   * Group 1 is the client number, group 2 tells entering from leaving, and group 3 is the wagon
   * number, counted from 0.
   */
  private static final Pattern RIDE = Pattern.compile("le client (\\d+) (entre dans le|sort du) wagon (\\d+)");

  private static List<String> run(String program, String... args) throws Exception {
    Path output = Files.createTempFile("program", ".out");
    List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", Path.of("target", "classes").toAbsolutePath().toString(), program));
    Collections.addAll(command, args);
    // Standard error goes into the same file, so a stack trace shows up in the lines that the
    // assertions report.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output.toFile()).start();
    boolean ended = process.waitFor(60, TimeUnit.SECONDS);
    // Ends a process that outlived the wait and has no effect on one that already ended; the
    // output is read only afterwards.
    process.destroyForcibly();
    List<String> lines = Files.readAllLines(output);
    Files.delete(output);
    // ended is checked first because exitValue throws for a process that has not terminated.
    assertTrue(ended, program + " did not end by itself; it printed " + lines);
    assertEquals(0, process.exitValue(), "exit code of " + program + "; it printed " + lines);
    return lines;
  }

  /**
   * Replays the rides: every rider leaves the wagon it entered, and the wagons load and unload
   * in turn. Returns the number of riders of each load, in the order the loads began.
   */
  private static List<Integer> replayRides(List<String> lines, int wagons) {
    // wagonOf holds each client now aboard and its wagon; riders counts who is aboard each wagon,
    // load points each wagon at its current entry in loads, and unloading marks a wagon whose
    // riders began to leave.
    Map<Integer, Integer> wagonOf = new HashMap<>();
    int[] riders = new int[wagons];
    int[] load = new int[wagons];
    boolean[] unloading = new boolean[wagons];
    List<Integer> loads = new ArrayList<>();
    int unloads = 0;
    for (String line : lines) {
      Matcher ride = RIDE.matcher(line);
      if (!ride.matches()) {
        continue;
      }
      int rider = Integer.parseInt(ride.group(1));
      int wagon = Integer.parseInt(ride.group(3));
      if (ride.group(2).startsWith("entre")) {
        assertNull(wagonOf.put(rider, wagon), "client " + rider + " entered a wagon while on a ride");
        // A client entering an empty wagon opens a new load, and wagons must open loads in turn:
        // with 2 wagons, loads 0, 1, 2 and 3 belong to wagons 0, 1, 0 and 1.
        if (riders[wagon]++ == 0) {
          assertEquals(loads.size() % wagons, wagon, "the wagon that loads next");
          load[wagon] = loads.size();
          loads.add(0);
          // Cleared so that the first exit from this new load counts as the wagon's next unload.
          unloading[wagon] = false;
        }
        loads.set(load[wagon], loads.get(load[wagon]) + 1);
      } else {
        // remove gives null for a client who never entered, which also fails the check.
        assertEquals(wagon, wagonOf.remove(rider), "the wagon client " + rider + " leaves");
        riders[wagon]--;
        // Only the first exit of a load counts as an unload, and unloads must also go round the
        // wagons in turn.
        if (!unloading[wagon]) {
          assertEquals(unloads++ % wagons, wagon, "the wagon that unloads next");
          unloading[wagon] = true;
        }
      }
    }
    assertTrue(wagonOf.isEmpty(), "clients still on a ride: " + wagonOf);
    return loads;
  }

  @Test
  void rollerCoasterClosesAtQuiescenceAndThePartlyFilledWagonUnloads() throws Exception {
    // The arguments follow the usage order printed below: 3 clients, 1 ride each, 2 seats and 1
    // wagon, so one full load of 2 and a partial load of 1.
    List<String> lines = run("RollerCoaster", "3", "1", "2", "1");
    assertEquals(List.of(2, 1), replayRides(lines, 1));
    int closed = lines.indexOf(CLOSED);
    assertTrue(closed > 0, "closing message in " + lines);
    assertEquals(" il reste le dernier wagon (le non-plein)   d charger", lines.get(closed + 1));
    assertTrue(lines.get(closed - 1).contains(" entre dans le wagon "), "the last rider boards before closing: " + lines);
    assertTrue(lines.get(lines.size() - 1).contains(" sort du wagon "), "the partly filled wagon unloads: " + lines);
  }

  @Test
  void rollerCoasterWagonsTakeTurns() throws Exception {
    List<String> lines = run("RollerCoaster", "4", "2", "2", "2");
    assertEquals(List.of(2, 2, 2, 2), replayRides(lines, 2));
    assertTrue(lines.contains(CLOSED), "closing message in " + lines);
  }

  @Test
  void rollerCoasterWithoutArgumentsRunsItsDefaults() throws Exception {
    // With the defaults the test expects 13 clients, the busiest riding 23 times, and every load
    // but the last one full with 5.
    List<String> lines = run("RollerCoaster");
    List<Integer> loads = replayRides(lines, 1);
    Map<String, Long> ridesOf = lines.stream().map(RIDE::matcher).filter(ride -> ride.matches() && ride.group(2).startsWith("entre"))
        .collect(Collectors.groupingBy(ride -> ride.group(1), Collectors.counting()));
    assertEquals(13, ridesOf.size(), "clients");
    assertEquals(23, Collections.max(ridesOf.values()), "rides of a client");
    assertTrue(loads.subList(0, loads.size() - 1).stream().allMatch(n -> n == 5), "full loads of 5: " + loads);
  }

  @Test
  void rollerCoasterPrintsItsUsageForFiveArguments() throws Exception {
    assertEquals(List.of("use of RollerCoaster : ",
        " jr RollerCoaster, NB_PASSENGERS_BASE,PASSENGER_ITER_BASE,NB_SEATS_BASE,NB_WAGONS_BASE"),
        run("RollerCoaster", "1", "1", "1", "1", "1"));
  }

  @Test
  void firstRollerCoasterManagerAnswersIsOpen() throws Exception {
    assertEquals(List.of("true"), run("rollercoaster1.RollerCoaster"));
  }

  @Test
  void secondRollerCoasterManagerReadsTheArgument() throws Exception {
    assertEquals(List.of("1044", "true"), run("rollercoaster2.RollerCoaster"));
  }

  @Test
  void myShapeChangesAShapeThenServicesBothSends() throws Exception {
    assertEquals(List.of("A list of shapes: ", "MyShape square", "MyShape triangle", "MyShape rectangle",
        "changing triangle to equilateral triangle...", "shape just changed: equilateral triangle",
        "Now the list of shapes becomes: ", "MyShape square", "MyShape equilateral triangle", "MyShape rectangle",
        "send serviced by inni: hihi", "send serviced by receive: hihi"), run("MyShape"));
  }
}
