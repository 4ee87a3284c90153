// Stand-in for a Paper server: creates the world "world", loads the plugin jar named on the
// command line into plugins/<name>/, then plays the lines of standard input as players' actions
// until "stop" or the end of input, and disables the plugin. It prints what players see.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleHost {

    private ConsoleHost() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.out = System.out;
        Bukkit.setServer(server);
        World world = new World("world");
        server.getWorlds().add(world);

        File jar = new File(args[0]);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleHost.class.getClassLoader());
        JavaPlugin plugin = server.loadPlugin(loader, new File("plugins"));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                run(server, world, line.stripLeading());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        // Only onDisable is called here, whereas a Paper server disables a plugin through its
        // plugin manager, which also cancels its tasks and unregisters its listeners.
        plugin.onDisable();
    }

    private static void run(Server server, World world, String line) {
        String[] words = line.split(" ", 3);
        if (words[0].equals("mobs")) {
            for (LivingEntity mob : world.getLivingEntities()) {
                server.print(mob.getType() + " at " + mob.getLocation() + ", health " + mob.getHealth()
                        + "/" + mob.getAttribute(Attribute.MAX_HEALTH).getValue() + ", attack "
                        + mob.getAttribute(Attribute.ATTACK_DAMAGE).getValue() + ", " + mob.getEquipment());
            }
            return;
        }
        if (words[0].equals("console")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring("console ".length()));
            return;
        }
        if (words[0].equals("join")) {
            // A player is op only when the join line ends in op, whereas a Paper server takes op
            // status from its ops list.
            server.addPlayer(words[1], words.length > 2 && words[2].equals("op"));
            return;
        }
        if (words.length < 2) {
            server.print("unknown line: " + line);
            return;
        }
        Player player = server.getOnlinePlayers().stream().filter(p -> p.getName().equals(words[1]))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + words[1] + " online"));
        switch (words[0]) {
            case "quit" -> server.quit(player);
            case "cmd" -> server.dispatchCommand(player, words[2]);
            case "tab" -> server.print("[" + player.getName() + "] tab: " + server.tabComplete(player, words[2]));
            case "click" -> server.click(player, Integer.parseInt(words[2]));
            case "chat" -> server.chat(player, words[2]);
            case "use" -> server.use(player, Integer.parseInt(words[2]));
            case "inv" -> server.print("[" + player.getName() + "] inventory " + player.getInventory());
            case "move" -> {
                String[] xyz = words[2].split(" ");
                server.move(player, new Location(player.getWorld(), Double.parseDouble(xyz[0]),
                        Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
            }
            default -> server.print("unknown line: " + line);
        }
    }
}
