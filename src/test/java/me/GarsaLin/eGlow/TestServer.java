package me.GarsaLin.eGlow;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in in a new folder, in fixed time ("wait" runs its ticks at once), and
 * runs console lines on its main thread.
 */
final class TestServer {
	final File folder;
	final StandInServer server;
	private final List<String> output = Collections.synchronizedList(new ArrayList<String>());

	TestServer(String version, String... otherPlugins) throws IOException, InterruptedException {
		folder = Files.createTempDirectory("eglow").toFile();
		server = new StandInServer(folder, version, Arrays.asList(otherPlugins), false, output::add);
		Thread thread = new Thread(() -> {
			server.start();
			server.run();
		});
		thread.setDaemon(true);
		thread.start();
		run();
	}

	/**
	 * Runs the lines and gives what they printed.
	 */
	String run(String... lines) throws InterruptedException {
		int from = output.size();
		CountDownLatch done = new CountDownLatch(1);
		for (String line : lines)
			server.enqueue(line);
		server.enqueue((Runnable) done::countDown);
		if (!done.await(20, TimeUnit.SECONDS))
			throw new AssertionError("The server did not run " + Arrays.toString(lines));
		synchronized (output) {
			return String.join("\n", output.subList(from, output.size()));
		}
	}

	/**
	 * Replaces what a pattern matches in a file of the plug-in's data folder.
	 */
	void edit(String name, String from, String to) throws IOException {
		File file = new File(folder, "plugins/eGlow/" + name);
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), text.replaceAll(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
