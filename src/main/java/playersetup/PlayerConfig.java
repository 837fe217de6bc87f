package playersetup;

/// Settings of a configured player.
public class PlayerConfig {
}
