/*
 * Runs the plugin through the stub server by typing scripted lines and matching the text the
 * server prints back. Setup starts the server on a fresh temporary folder and joins Alice. It then
 * restarts on that same folder and joins her again, so the second run reads the config saved by
 * the first and her key can be taken from it. The tests then check that her actions stay undone
 * until she types a correct TOTP code, and they check the getkey, unregister and bypass commands.
 */
package fr.briveria.googleauthplugin;

import static org.junit.Assert.*;

import com.warrenstrange.googleauth.GoogleAuthenticator;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private String firstJoin, laterJoin, key;

	@Before
	public void start() throws Exception {
		Bukkit.start(folder.getRoot());
		firstJoin = Bukkit.type("join Alice");
		Bukkit.start(folder.getRoot());
		laterJoin = Bukkit.type("join Alice");
		key = (String) Main.getInstance().getConfig().get("authcodes.Alice");
	}

	private void assertTyped(String pattern, String... lines) {
		assertTrue(Bukkit.type(lines).matches("(?s)" + pattern));
	}

	/**
	 * A change of 1 gives a wrong code, while the modulo keeps it to six digits, so 999999 plus 1
	 * becomes 0.
	 */
	private String code(int change) {
		return "chat Alice " + (new GoogleAuthenticator().getTotpPassword(key) + change) % 1000000;
	}

	@Test
	public void firstJoinSendsTheSavedKey() {
		assertEquals("[Alice] §aYour key: " + key + "\n[Alice] §aAdd it to the app.\nAlice join done\n", firstJoin);
	}

	@Test
	public void laterJoinFreezesTillTheRightCode() {
		assertEquals("[Alice] §cType your code in chat.\nAlice join done\n", laterJoin);
		assertTyped("Alice move undone\nAlice use undone\nAlice break undone\nAlice place undone\nAlice damage undone\n(.*Incorrect code.\nAlice chat undone\n){2}.*granted.\nAlice chat undone\nAlice move done\n",
				"move Alice", "use Alice", "break Alice", "place Alice", "damage Alice", code(1), "chat Alice hello", code(0), "move Alice");
	}

	@Test
	public void getkeyShowsKeyAfterTheCode() {
		assertTyped("Alice cmd undone\n.*: " + key + "\n", "cmd console getkey", "cmd Alice getkey", code(0), "cmd Alice getkey");
	}

	@Test
	public void unregisterRemovesKeyAndKicks() {
		Bukkit.type("join Bob");
		// Bob stays online but loses his saved key, so unregistering him must report that he isn't
		// registered.
		Main.getInstance().getConfig().set("authcodes.Bob", null);
		assertTyped(".*Missing permissions\n.*Usage.*\n.*isn't register\n.*isn't online\nAlice was kicked: .*\n.*Alice\n.*key: .*",
				"cmd Bob unregister Alice", "cmd console unregister", "cmd console unregister Bob", "cmd console unregister Eve",
				"cmd console unregister Alice", "join Alice");
	}

	@Test
	public void bypassUnfreezes() {
		Bukkit.type("join Bob");
		assertTyped(".*Missing permissions\n.*Usage.*\n.*isn't online\n\\[console] .* Alice\n\\[Alice] .*\nAlice move done\n",
				"cmd Bob bypass Alice", "cmd console bypass", "cmd console bypass Eve", "cmd console bypass Alice", "move Alice");
	}
}
