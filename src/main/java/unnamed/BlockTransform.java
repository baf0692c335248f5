/*
 * Maps an input byte block into an output array it is given.
 */
package unnamed;

/**
 * One step of the block transform. The rounds work on the words of the CipherState they were built
 * with.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
