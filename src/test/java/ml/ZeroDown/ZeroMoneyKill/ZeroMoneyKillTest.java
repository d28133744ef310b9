package ml.ZeroDown.ZeroMoneyKill;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Example;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in on the stand-in server as the example does, from an empty plugins/ folder. */
class ZeroMoneyKillTest {

    private static final Path DATA = Path.of("plugins/ZeroMoneyKill");
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        if (Files.exists(DATA)) {
            try (Stream<Path> paths = Files.walk(DATA)) {
                // Reverse order lists each child before its parent, so every directory is already
                // empty when it is deleted and the folder itself goes last.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // Set before the server starts so that everything printed from then on lands in the
        // buffer; autoflush makes each line visible at once.
        System.setOut(new PrintStream(out, true));
        server = Example.start(true, true);
    }

    @AfterEach
    void restoreStdout() {
        // Puts the real stream back so that later output does not keep filling a buffer nobody
        // reads.
        System.setOut(stdout);
    }

    /** Types the lines, asserts that what they print holds each part, and answers it. */
    private String type(String lines, String... parts) {
        // Clears earlier output so that each call checks, and returns, only what its own lines
        // printed.
        out.reset();
        lines.lines().forEach(line -> Example.handle(server, line));
        for (String part : parts) {
            // On failure the message shows the whole captured text.
            assertTrue(out.toString().contains(part), part + " not in:\n" + out);
        }
        return out.toString();
    }

    private static String read(String name) throws IOException {
        return Files.readString(DATA.resolve(name));
    }

    private static void write(String name, String text) throws IOException {
        Files.createDirectories(DATA.resolve(name).getParent());
        Files.writeString(DATA.resolve(name), text);
    }

    private static String kills(String player) {
        // The UUID comes from the name alone, so this path matches the file the plug-in keeps for
        // a player of that name.
        return "playerdata/" + new Player(player).getUniqueId() + ".yml";
    }

    @Test
    void enablesWithVault() throws IOException {
        assertTrue(read("config.yml").contains("Death Cost: 10") && read("lang-en.yml").contains("lost-money"));
        type("join Alice\ndeath Alice", "Alice -10.0");
        assertTrue(Files.exists(DATA.resolve(kills("Alice"))));
    }

    @Test
    void showsVersionAndHelp() {
        assertFalse(type("zeromoneykill", "]Version 1.0", "setdeathcost <amount> - Sets", "setkillreward <amount> - Sets",
                "setbonus <percent/amount> <amount> - Sets", "reload - Reloads").contains("null"));
    }

    @Test
    void setCommandsSaveAndTakeEffect() throws IOException {
        type("zeromoneykill setdeathcost 7\nzeromoneykill setkillreward 9\nzeromoneykill setbonus percent 30\n"
                + "zeromoneykill setbonus amount 50\ndeath Alice Bob", "Death cost set to 7", "Kill reward set to 9",
                "percent set to 30", "amount set to 50", "Alice -7.0", "Bob +9.0");
        // The whole file is compared, so the order of the keys and the integer form of each value
        // are checked as well.
        assertEquals("Death Cost: 7\nKill Reward: 9\nBonus Percent: 30\nBonus Amount: 50\n", read("config.yml"));
    }

    @Test
    void reloadsEditedConfig() throws IOException {
        write("config.yml", "Death Cost: 3\n");
        type("zeromoneykill reload\ndeath Alice", "Configuration reloaded", "Alice -3.0");
    }

    @Test
    void deathChargesVictimAndPaysKillerTheStreakBonusOnTheThirdKill() throws IOException {
        type("zeromoneykill setbonus percent 100\njoin Alice\njoin Bob");
        // With the default cost and reward of 10, two deaths take Alice from 0 to -20 and Bob from
        // 0 to 20, and no bonus is paid yet.
        assertFalse(type("death Alice Bob\ndeath Alice Bob", "Alice -10.0, balance -20.0", "Bob +10.0, balance 20.0").contains("bonus"));
        // The third kill pays the usual 10 (20 to 30) and then the bonus of 50 (30 to 80).
        type("death Alice Bob", "Bob +50.0, balance 80.0", "[Bob] [ZeroMoneyKill] Kill streak! You received a bonus of 50.0");
        assertEquals("Kills: 3\n", read(kills("Bob")));
        // Bob dies with no killer, so he only loses 10 and no one is paid.
        assertFalse(type("death Bob", "Bob -10.0").contains("+"));
        assertEquals("Kills: 0\n", read(kills("Bob")));
    }

    @Test
    void joinResetsKillsAndKeepsOtherKeys() throws IOException {
        // The extra Note key checks that joining rewrites only Kills.
        write(kills("Bob"), "Kills: 4\nNote: kept\n");
        type("join Bob");
        assertEquals("Kills: 0\nNote: kept\n", read(kills("Bob")));
    }

    @Test
    void disablesItselfWithoutVaultOrEconomy() throws Exception {
        // First without Vault and then with Vault but no economy; the economy service is missing
        // both times.
        for (boolean vault : new boolean[] {false, true}) {
            server = Example.start(vault, false);
            assertNull(server.getPluginManager().getPlugin("ZeroMoneyKill"));
            // With no plug-in owning the command, the server answers Unknown command.
            type("zeromoneykill", "Unknown command");
        }
    }

    @Test
    void bonusPercentOver100RegistersNothing() throws Exception {
        write("config.yml", "Bonus Percent: 101\n");
        server = Example.start(true, true);
        // No economy line is printed, so the death paid and charged nothing.
        assertFalse(type("zeromoneykill\ndeath Alice Bob", "Unknown command").contains("Economy"));
    }

    @Test
    void languageFileIsUsedOrFallsBackToEnglish() throws Exception {
        write("config.yml", "Language: de\n");
        server = Example.start(true, true);
        // No lang-de.yml exists yet, so the English text is used.
        type("zeromoneykill setdeathcost", "Usage: /zeromoneykill setdeathcost");
        write("lang-de.yml", "prefix: '[ZMK]'\nusage: 'Aufruf: %e'\n");
        server = Example.start(true, true);
        type("zeromoneykill setdeathcost", "[ZMK] Aufruf: /zeromoneykill setdeathcost");
    }

    @Test
    void senderWithoutPermissionGetsNoReply() {
        // Eve holds no permissions, and the test expects nothing to be printed at all.
        out.reset();
        server.dispatchCommand(new Player("Eve"), "zeromoneykill setdeathcost 7");
        assertEquals("", out.toString());
    }

    @Test
    void wrongArgumentsAnswerUsageAndSaveNothing() throws IOException {
        // Read before the failing commands so that the final check can prove none of them saved.
        String config = read("config.yml");
        for (String args : new String[] {"setdeathcost", "setdeathcost 1 2", "setkillreward", "setkillreward 1 2",
                "setbonus percent", "setbonus percent 1 2"}) {
            // The expected usage names only the subcommand, the first word of args.
            type("zeromoneykill " + args, "Usage: /zeromoneykill " + args.split(" ")[0]);
        }
        type("zeromoneykill setbonus percent 101", "cannot be over 100");
        assertEquals(config, read("config.yml"));
    }

    @Test
    void reloadReportsMissingOrInvalidLanguageFile() throws IOException {
        // The file is deleted while the plug-in runs, so only the reload can notice.
        Files.delete(DATA.resolve("lang-en.yml"));
        type("zeromoneykill reload", "Could not read the configuration");
        // An unclosed flow sequence, which SnakeYAML cannot parse.
        write("lang-en.yml", "prefix: [unclosed\n");
        type("zeromoneykill reload", "not valid YAML");
    }
}
