// Stand-in for the Bukkit API's Command: the command a sender typed, handed to its executor.
package org.bukkit.command;

public abstract class Command {
}
