// Stand-in for the Paper server API: a command, as handed to its executor and tab completer.
package org.bukkit.command;

public class Command {
}
