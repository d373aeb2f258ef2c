// Stand-in for WorldGuard's LocalPlayer.
package com.sk89q.worldguard;

import java.util.UUID;

public record LocalPlayer(UUID getUniqueId) {}
