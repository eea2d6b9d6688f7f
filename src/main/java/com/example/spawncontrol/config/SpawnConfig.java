package com.example.spawncontrol.config;

import java.util.ArrayList;
import java.util.List;

/** Wurzelobjekt der gespeicherten JSON-Config. */
public class SpawnConfig {
    /**
     * These initial values apply to keys that are missing from the JSON file.
     */
    public boolean enabled = true;
    public boolean logBlockedSpawns = false;
    public boolean disableChickenJockeys = false;
    public boolean removeChickenJockeyRiders = false; // Chicken-Jockeys beim Laden entfernen
    public String defaultAction = "ALLOW"; // Aktion, wenn keine Regel passt: ALLOW oder DENY
    public List<SpawnRule> rules = new ArrayList<>();
}
