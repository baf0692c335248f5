/*
 * Checks five CipherState transforms as bit-sliced code, where each bit position across the
 * state's int fields is a separate lane. Reflection over every declared field serves as the set of
 * words. Seeded random states let an unchanged copy be compared with one flipped in a single lane.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class BitslicedRoundsTest {

    /**
     * One array serves every state, so fields are always filled in the same order and equal seeds
     * give equal states.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    private static BlockTransform[] rounds(CipherState state) {
        return new BlockTransform[] {new BitsliceRound(state), new BitsliceRound2(state),
                new BitslicedRound(state), new BlockTransform2(state), new StateTransform(state)};
    }

    private static CipherState randomState(long seed) throws IllegalAccessException {
        Random random = new Random(seed);
        CipherState state = new CipherState();
        for (Field word : WORDS) {
            word.setInt(state, random.nextInt());
        }
        return state;
    }

    @Test
    public void flippingOneLaneOfTheInputChangesNoOtherLaneOfTheOutput() throws Exception {
        for (int round = 0; round < 5; round++) {
            for (int lane : new int[] {0, 13, 31}) {
                CipherState plain = randomState(round);
                CipherState flipped = randomState(round);
                for (Field word : WORDS) {
                    // XOR with 1 << lane flips that bit in every word; lane 31 flips the sign bit.
                    word.setInt(flipped, word.getInt(flipped) ^ (1 << lane));
                }
                rounds(plain)[round].transform(null, null);
                rounds(flipped)[round].transform(null, null);
                int changed = 0;
                for (Field word : WORDS) {
                    int difference = word.getInt(plain) ^ word.getInt(flipped);
                    // Any difference outside the flipped lane means bits crossed between lanes.
                    assertEquals("round " + round + ", word " + word.getName(), 0, difference & ~(1 << lane));
                    changed |= difference;
                }
                // The differences together must be exactly the lane bit, so the round really
                // depends on that lane.
                assertEquals("round " + round + " must depend on its lane " + lane, 1 << lane, changed);
            }
        }
    }

    @Test
    public void bitslicedRoundOnlyReadsTheWordsItsCommentNames() throws Exception {
        CipherState before = randomState(7);
        CipherState state = randomState(7);
        new BitslicedRound(state).transform(null, null);
        for (String name : new String[] {"w26", "w4", "w50", "w42", "w33", "w121", "w123", "w93", "w187",
                "w140", "w38", "w30", "w2", "w12", "w76"}) {
            Field word = CipherState.class.getDeclaredField(name);
            // Each listed word must keep its value after BitslicedRound runs.
            assertEquals(name, word.getInt(before), word.getInt(state));
        }
    }

    @Test
    public void theByteArraysAreNotTouched() throws Exception {
        CipherState state = randomState(3);
        byte[] input = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] output = {9, 10, 11, 12};
        for (BlockTransform round : rounds(state)) {
            round.transform(input, output);
        }
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, input);
        assertArrayEquals(new byte[] {9, 10, 11, 12}, output);
    }
}
