package unnamed;

/** The cause an evaluation exception is built from (obfuscated name kept: its caller uses it). */
public class o72 {
}
