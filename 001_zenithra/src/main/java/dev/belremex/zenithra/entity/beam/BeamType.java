package dev.belremex.zenithra.entity.beam;

/**
 * Colour of a beam; BeamRenderer shows only the bone that matches it.
 */
public enum BeamType {
    /**
     * A new BeamEntity is RED until setBeamType is called.
     */
    RED, BLUE, GREEN
}
