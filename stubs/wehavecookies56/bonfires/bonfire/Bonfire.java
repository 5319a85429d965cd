// Stand-in for the Bonfires mod's Bonfire.
package wehavecookies56.bonfires.bonfire;

public record Bonfire(String getName) {
}
