/*
 * Mixes a group of integer words kept in a shared CipherState object by running one straight-line
 * block of about a thousand AND, OR, XOR and and-not assignments, with no branches, loops,
 * arithmetic or shifts. The constructors only bind an instance to a CipherState reference, and
 * transform does all the work by reading and overwriting that object's fields in a fixed order.
 * Many fields are XORed with a freshly built expression and so carry their earlier value forward,
 * while others are overwritten outright and serve as scratch registers that later statements read
 * back. Because every operator works bit by bit, each bit position of the words is processed
 * independently of the others. Each call to transform starts from whatever values earlier calls,
 * or other holders of the same CipherState, left behind.
 */
package unnamed;

/**
 * Bitsliced round function: updates the words of the shared state in place
 * with a fixed sequence of AND, OR, XOR and NOT operations. The byte array
 * arguments are not read or written.
 */
final class BitslicedRounds implements BlockTransform
{
    /**
     * Stores the reference as given; the object holds nothing else, so every result of transform
     * lives in this CipherState and is visible to any other code holding it.
     */
    private BitslicedRounds(CipherState state) {
        this.state = state;
    }

    /**
     * Delegates to the private constructor, so the new instance refers to the caller's CipherState
     * rather than a copy of it, and later transform calls change that caller-visible object.
     */
    BitslicedRounds(CipherState state, byte b) {
        this(state);
    }

    /**
     * Runs the whole block once per call. Statement order matters because many fields are read
     * after being overwritten earlier in the same call, so reordering or splitting the block
     * changes the result. The fields take the results of &, | and ^ without casts, so by Java's
     * typing rules they are int or long; a bit in any output therefore depends only on the same
     * bit position of the inputs.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Folds four words into word67, starting with an and-not: with word67 = 0b1010 and word34
        // = 0b0011 the first step gives 0b1000, which is then XORed, ORed and XORed again. The old
        // word67 is used only in this first step.
        state.word67 = state.word67 & ~state.word34;
        state.word67 = state.word139 ^ state.word67;
        state.word67 = state.word105 | state.word67;
        state.word67 = state.word69 ^ state.word67;
        // word64 takes the updated word67, and word45 then takes the updated word64, so word45
        // changes by both word67 and the previous word64; if these two statements were swapped,
        // word45 would miss the word67 term.
        state.word64 = state.word67 ^ state.word64;
        state.word45 = state.word64 ^ state.word45;
        // A second chain builds word114 from word2, word94, word34 and word152, then routes it
        // through word96 and word10 into an XOR update of word43; word114 and word96 serve as
        // scratch here and are overwritten again further down.
        state.word114 = state.word2 | state.word114;
        state.word114 = state.word94 ^ state.word114;
        state.word114 = state.word114 | state.word34;
        state.word114 = state.word152 ^ state.word114;
        state.word96 = state.word114 ^ state.word96;
        state.word96 = state.word10 & state.word96;
        state.word96 = state.word141 ^ state.word96;
        state.word43 = state.word96 ^ state.word43;
        // word30 is first XORed with the new word78 (old word78 ^ word116), and only after that is
        // word78 reused as the product word30 & word0; for example word30 = 0b1100 and word0 =
        // 0b1010 give word78 = 0b1000. Moving the product above the XOR would feed a different
        // word78 into word30.
        state.word78 = state.word116 ^ state.word78;
        state.word30 = state.word78 ^ state.word30;
        state.word78 = state.word30 & state.word0;
        // From here word78 acts as the mask word30 & word0, and word62, word54 and word0 are
        // combined with it into scratch words; word96 and word141 start equal, but word141 is
        // immediately narrowed by word54, so both copies are needed.
        state.word116 = state.word62 & ~state.word78;
        state.word96 = state.word62 & state.word78;
        state.word141 = state.word62 & state.word78;
        state.word141 = state.word54 & ~state.word141;
        state.word114 = state.word54 & state.word78;
        // word152 becomes word0 & ~(word30 & word0), which equals word0 & ~word30, the same value
        // word147 is given further down. The four products that follow start equal but are edited
        // differently, and the last one overwrites word152 itself, reading the old value on the
        // right-hand side before the assignment.
        state.word152 = state.word0 & ~state.word78;
        state.word94 = state.word62 & ~state.word152;
        state.word64 = state.word62 & ~state.word152;
        state.word64 = state.word30 ^ state.word64;
        state.word67 = state.word62 & ~state.word152;
        state.word67 = state.word78 ^ state.word67;
        state.word67 = state.word67 | state.word54;
        state.word152 = state.word62 & ~state.word152;
        // Starts a group on word30 and word38 with word160, word163, word108, word59 and word6
        // that builds word139 and word69; word69 is computed, used inside word139, then rebuilt
        // from word160 and word59, so after this group it holds the second form.
        state.word69 = state.word30 | state.word160;
        state.word69 = state.word163 ^ state.word69;
        state.word69 = state.word69 ^ state.word38;
        // word139 first becomes word108 & ~word30 & word38, then is XORed with word163, cleared
        // where word6 is set, and XORed with the first form of word69.
        state.word139 = state.word108 & ~state.word30;
        state.word139 = state.word139 & state.word38;
        state.word139 = state.word163 ^ state.word139;
        state.word139 = state.word139 & ~state.word6;
        state.word139 = state.word69 ^ state.word139;
        state.word69 = state.word160 & ~state.word30;
        state.word69 = state.word59 ^ state.word69;
        state.word69 = state.word69 & state.word38;
        // word97 = word30 | word0 turns word87 into word97 | word62, since word97 ^ (word62 &
        // ~word97) combines two terms that share no bits; word87 then keeps only the bits of
        // word54 that are clear in that OR.
        state.word97 = state.word30 | state.word0;
        state.word87 = state.word62 & ~state.word97;
        state.word87 = state.word97 ^ state.word87;
        state.word87 = state.word54 & ~state.word87;
        state.word111 = state.word62 & state.word97;
        state.word111 = state.word30 ^ state.word111;
        // word114 picks up (word62 & word97) ^ word30 on top of its earlier chain and is then ORed
        // with word38; word111 is narrowed to word54 only afterwards, so word114 receives the
        // unmasked form.
        state.word114 = state.word111 ^ state.word114;
        state.word114 = state.word38 | state.word114;
        state.word111 = state.word54 & state.word111;
        state.word162 = state.word97 | state.word54;
        // word116 adds word97 to its earlier value word62 & ~word78, and word97 is then reused to
        // hold that sum XOR word54; after these two statements the previous values of both words
        // are gone.
        state.word116 = state.word97 ^ state.word116;
        state.word97 = state.word116 ^ state.word54;
        // word18 = word30 & ~word0 pairs with word147 = word0 & ~word30 below and with word78 =
        // word30 & word0; the three split the bits of word30 | word0 into disjoint masks. For
        // word30 = 0b1100 and word0 = 0b1010 they are 0b0100, 0b0010 and 0b1000.
        state.word18 = state.word30 & ~state.word0;
        state.word152 = state.word18 ^ state.word152;
        state.word152 = state.word152 & ~state.word54;
        state.word152 = state.word153 ^ state.word152;
        // word130 starts as word18 ^ word62 only to feed word111, then is rebuilt from word18,
        // word54, word116 and word38; later it is XORed with word99, masked by word46 and XORed
        // with word66 before it updates word121.
        state.word130 = state.word18 ^ state.word62;
        state.word111 = state.word130 ^ state.word111;
        state.word130 = state.word18 & ~state.word54;
        state.word130 = state.word116 ^ state.word130;
        state.word130 = state.word38 | state.word130;
        state.word96 = state.word18 ^ state.word96;
        state.word116 = state.word62 & state.word18;
        state.word116 = state.word78 ^ state.word116;
        state.word116 = state.word54 & ~state.word116;
        state.word116 = state.word96 ^ state.word116;
        state.word116 = state.word116 & ~state.word38;
        state.word116 = state.word97 ^ state.word116;
        // word18 is narrowed to word62 & word18 and then XORed with word97, which has just been
        // rebuilt as word30 ^ word0; the new word18 and word97 are both read later, word18 first
        // by word67 here.
        state.word18 = state.word62 & state.word18;
        state.word97 = state.word30 ^ state.word0;
        state.word18 = state.word97 ^ state.word18;
        state.word67 = state.word18 ^ state.word67;
        state.word67 = state.word67 & ~state.word38;
        // word96 and word99 split word62 by word97 into complementary parts, word62 & word97 and
        // word62 & ~word97, each then XORed with word78 before word78 is recycled.
        state.word96 = state.word62 & state.word97;
        state.word96 = state.word78 ^ state.word96;
        state.word99 = state.word62 & ~state.word97;
        state.word99 = state.word78 ^ state.word99;
        // word78 is rebuilt from word60: word60 ^ (word60 & ~word30) equals word60 & word30, so
        // word60 = 0b0110 and word30 = 0b1100 give 0b0100. The next steps alternate with word38,
        // word6 and word30 and end with the and-not word14 & ~word78.
        state.word78 = state.word60 & ~state.word30;
        state.word78 = state.word60 ^ state.word78;
        state.word78 = state.word78 & state.word38;
        state.word78 = state.word30 ^ state.word78;
        state.word78 = state.word78 & ~state.word6;
        state.word78 = state.word30 ^ state.word78;
        state.word78 = state.word14 & ~state.word78;
        // word147 = word0 & ~word30 equals the value word152 took near the start. The product
        // word62 & word147 is rebuilt three times because each copy is narrowed differently: by
        // ~word54 into word66, by word54 into word144, and twice as the start of word99.
        state.word147 = state.word0 & ~state.word30;
        state.word144 = state.word62 & state.word147;
        state.word66 = state.word54 & ~state.word144;
        state.word66 = state.word64 ^ state.word66;
        state.word66 = state.word38 | state.word66;
        state.word66 = state.word111 ^ state.word66;
        state.word144 = state.word54 & state.word144;
        state.word144 = state.word99 ^ state.word144;
        state.word99 = state.word62 & state.word147;
        state.word99 = state.word97 ^ state.word99;
        state.word141 = state.word99 ^ state.word141;
        state.word141 = state.word38 | state.word141;
        state.word99 = state.word62 & state.word147;
        // word147 ^ (word62 & word147) equals word147 & ~word62; it is masked by word54, XORed
        // with word18, and reaches word121 through word130.
        state.word99 = state.word147 ^ state.word99;
        state.word99 = state.word54 & state.word99;
        state.word99 = state.word18 ^ state.word99;
        state.word130 = state.word99 ^ state.word130;
        state.word130 = state.word46 & state.word130;
        state.word130 = state.word66 ^ state.word130;
        // word121 receives the accumulated word130 by XOR and is read straight away by three
        // updates: word161 ORs it in, word76 clears the bits it sets, and word130 is recycled as
        // word121 | word157. All three need the new word121, so they must stay after the XOR.
        state.word121 = state.word130 ^ state.word121;
        state.word161 = state.word121 | state.word161;
        state.word76 = state.word76 & ~state.word121;
        state.word130 = state.word121 | state.word157;
        // Builds the next value for word9 from word54 & word147, word153, word38, word144, word46
        // and word116 and applies it by XOR; word66 is then reused for word9 & word134.
        state.word66 = state.word54 & state.word147;
        state.word66 = state.word153 ^ state.word66;
        state.word66 = state.word66 & ~state.word38;
        state.word66 = state.word144 ^ state.word66;
        state.word66 = state.word46 & ~state.word66;
        state.word66 = state.word116 ^ state.word66;
        state.word9 = state.word66 ^ state.word9;
        // The block that follows splits word9 by word134, word115 and word89; word116 and word144
        // start from the same product word66 & ~word115 but diverge later, and word137 is updated
        // by XOR with word66 itself.
        state.word66 = state.word9 & state.word134;
        state.word116 = state.word66 & ~state.word115;
        state.word144 = state.word66 & ~state.word115;
        state.word137 = state.word66 ^ state.word137;
        // word66 now holds word9 & ~word134; word153 becomes word66 ^ (word66 & ~word115), which
        // equals word66 & word115, and word99 is word66 ^ word115. word18 and word97 then take the
        // parts of word99 outside and inside word89.
        state.word66 = state.word9 & ~state.word134;
        state.word153 = state.word66 & ~state.word115;
        state.word153 = state.word66 ^ state.word153;
        state.word99 = state.word66 ^ state.word115;
        state.word18 = state.word89 & ~state.word99;
        state.word97 = state.word89 & state.word99;
        state.word97 = state.word137 ^ state.word97;
        state.word66 = state.word66 & state.word89;
        state.word66 = state.word153 ^ state.word66;
        // word153 is recycled as word134 ^ word9: its bits outside word89 go to word137, and it is
        // XORed into word151, whose new value is then split by word89 into word111 and word64.
        state.word153 = state.word134 ^ state.word9;
        state.word137 = state.word153 & ~state.word89;
        state.word151 = state.word153 ^ state.word151;
        state.word111 = state.word89 & state.word151;
        state.word64 = state.word89 & ~state.word151;
        state.word64 = state.word9 ^ state.word64;
        // word74 = word134 | word9 and word124 = word74 & ~word9, which equals word134 & ~word9;
        // for example word134 = 0b1010 and word9 = 0b0110 give word74 = 0b1110 and word124 =
        // 0b1000.
        state.word74 = state.word134 | state.word9;
        state.word124 = state.word74 & ~state.word9;
        state.word143 = state.word89 | state.word124;
        state.word143 = state.word99 ^ state.word143;
        // word164 takes word124 by XOR, word164 & word89 feeds the new word124, and word164 is
        // then narrowed to word89 before word116, rebuilt from word74, is XORed into it; the
        // position of each read decides which version of word164 its target sees.
        state.word164 = state.word124 ^ state.word164;
        state.word124 = state.word164 & state.word89;
        state.word124 = state.word9 ^ state.word124;
        state.word164 = state.word164 & state.word89;
        state.word116 = state.word74 ^ state.word116;
        state.word164 = state.word116 ^ state.word164;
        state.word86 = state.word74 ^ state.word86;
        state.word86 = state.word86 & ~state.word89;
        state.word116 = state.word9 & ~state.word115;
        state.word116 = state.word134 ^ state.word116;
        state.word116 = state.word116 & ~state.word89;
        state.word116 = state.word151 ^ state.word116;
        // word151 is recycled as word134 & ~word9, and from it word144, word18, word111, word137
        // and word158 are adjusted; word151 is then rebuilt twice more and ends as word153 ^
        // (word89 | (word9 ^ word115)).
        state.word151 = state.word134 & ~state.word9;
        state.word144 = state.word151 ^ state.word144;
        state.word18 = state.word144 ^ state.word18;
        state.word144 = state.word151 & ~state.word115;
        state.word144 = state.word74 ^ state.word144;
        state.word111 = state.word144 ^ state.word111;
        state.word137 = state.word144 ^ state.word137;
        state.word151 = state.word151 & ~state.word115;
        state.word151 = state.word9 ^ state.word151;
        state.word158 = state.word151 ^ state.word158;
        state.word151 = state.word9 ^ state.word115;
        state.word151 = state.word89 | state.word151;
        state.word151 = state.word153 ^ state.word151;
        // word94 still holds word62 & ~word152 from the start of the method, with word152 then
        // equal to word0 & ~word30; it is XORed with word147, narrowed to word54 and XORed with
        // word96 to complete word67.
        state.word94 = state.word147 ^ state.word94;
        state.word94 = state.word54 & state.word94;
        state.word94 = state.word96 ^ state.word94;
        state.word67 = state.word94 ^ state.word67;
        // word94 is recycled from word126 and word30 with word38 and word6; word126 is then
        // recycled as word60 & ~word30 and feeds an XOR update of word65 and the word96 chain.
        state.word94 = state.word126 ^ state.word30;
        state.word94 = state.word94 & ~state.word38;
        state.word94 = state.word126 ^ state.word94;
        state.word94 = state.word6 | state.word94;
        state.word126 = state.word60 & ~state.word30;
        state.word65 = state.word126 ^ state.word65;
        state.word65 = state.word6 | state.word65;
        // word96 is rebuilt from word126, word163, word6, word14 and word139 and finally XORed
        // with word33; from here word96 selects the bits for the whole following group with
        // word41, word57 and word3.
        state.word96 = state.word126 & state.word38;
        state.word96 = state.word163 ^ state.word96;
        state.word96 = state.word6 | state.word96;
        state.word96 = state.word126 ^ state.word96;
        state.word96 = state.word14 & state.word96;
        state.word96 = state.word139 ^ state.word96;
        state.word96 = state.word96 ^ state.word33;
        // word164 is cleared where the new word96 is set and XORed with word137, and only then is
        // word137 recycled as word96 & ~word41; the XOR must come first because the recycle
        // overwrites the earlier word137.
        state.word164 = state.word164 & ~state.word96;
        state.word164 = state.word137 ^ state.word164;
        // This group splits word96 against word41 into word96 & ~word41, word41 | word96, word96 &
        // word41 and word41 ^ word96 and crosses each with word57 and word3; among the words it
        // writes are word13, word131, word72, word150, word155, word106 and word163.
        state.word137 = state.word96 & ~state.word41;
        state.word139 = state.word57 & state.word137;
        state.word137 = state.word137 ^ state.word57;
        state.word13 = state.word137 ^ state.word13;
        state.word158 = state.word158 | state.word96;
        // With word137 = word41 | word96, word128 = word137 & ~word96 equals word41 & ~word96;
        // word41 = 0b1100 and word96 = 0b1010 give word137 = 0b1110 and word128 = 0b0100. The old
        // word128 is consumed just before, by word153 = word128 ^ (word3 & ~word147).
        state.word137 = state.word41 | state.word96;
        state.word126 = state.word57 & ~state.word137;
        state.word126 = state.word96 ^ state.word126;
        state.word126 = state.word126 & state.word3;
        state.word163 = state.word57 & state.word137;
        state.word147 = state.word57 & ~state.word137;
        state.word153 = state.word3 & ~state.word147;
        state.word153 = state.word128 ^ state.word153;
        state.word128 = state.word137 & ~state.word96;
        state.word144 = state.word137 ^ state.word57;
        state.word74 = state.word3 | state.word144;
        state.word131 = state.word137 ^ state.word131;
        state.word126 = state.word131 ^ state.word126;
        // word131 is overwritten with word96 & word41 right after its XOR update went into
        // word126, so that update survives only inside word126.
        state.word131 = state.word96 & state.word41;
        state.word99 = state.word3 | state.word131;
        state.word100 = state.word131 ^ state.word57;
        state.word100 = state.word100 ^ state.word3;
        // word138 = word96 & ~word131 reduces to word96 & ~word41; it is XORed into word139,
        // word72 and word150 before word138 is reused as word3 & ~word150.
        state.word138 = state.word96 & ~state.word131;
        state.word139 = state.word138 ^ state.word139;
        state.word72 = state.word138 ^ state.word72;
        state.word72 = state.word3 | state.word72;
        state.word72 = state.word57 ^ state.word72;
        state.word150 = state.word138 ^ state.word150;
        state.word138 = state.word3 & ~state.word150;
        // word106 = word41 ^ word96 is read by word163 and, against word57, by word155 and word150
        // before it is rebuilt as word57 & ~word106; all three readers need the XOR form, so they
        // come before that rebuild.
        state.word106 = state.word41 ^ state.word96;
        state.word163 = state.word106 ^ state.word163;
        state.word163 = state.word3 | state.word163;
        state.word155 = state.word57 & state.word106;
        state.word155 = state.word131 ^ state.word155;
        state.word155 = state.word155 & ~state.word3;
        state.word155 = state.word150 ^ state.word155;
        state.word150 = state.word57 & state.word106;
        state.word150 = state.word128 ^ state.word150;
        state.word150 = state.word3 & ~state.word150;
        state.word106 = state.word57 & ~state.word106;
        state.word106 = state.word137 ^ state.word106;
        state.word106 = state.word3 | state.word106;
        state.word106 = state.word147 ^ state.word106;
        // word79 is XORed with word96, and its new value is passed on by XOR into word163 and
        // word127.
        state.word79 = state.word96 ^ state.word79;
        state.word163 = state.word79 ^ state.word163;
        state.word127 = state.word79 ^ state.word127;
        // word124, word18, word64, word111 and word86 are each finished by combining with word96
        // (ORed with it or cleared by it) and then XORed with a word prepared in the word9 block,
        // for example word18 = (word18 & ~word96) ^ word97.
        state.word124 = state.word96 | state.word124;
        state.word124 = state.word66 ^ state.word124;
        state.word66 = state.word3 & ~state.word96;
        state.word66 = state.word139 ^ state.word66;
        state.word18 = state.word18 & ~state.word96;
        state.word18 = state.word97 ^ state.word18;
        state.word64 = state.word64 & ~state.word96;
        state.word64 = state.word151 ^ state.word64;
        // word151 = word96 ^ (word57 & ~word96) equals word96 | word57; it is XORed into word150
        // and then ORed with word3.
        state.word151 = state.word57 & ~state.word96;
        state.word151 = state.word96 ^ state.word151;
        state.word150 = state.word151 ^ state.word150;
        state.word151 = state.word3 | state.word151;
        state.word111 = state.word111 & ~state.word96;
        state.word111 = state.word116 ^ state.word111;
        state.word86 = state.word96 | state.word86;
        state.word86 = state.word143 ^ state.word86;
        // A new group on word30 and word38 with word75, word108, word160 and word6 fills word143,
        // word59 and word71; word59 takes word143 & word38, then the rebuilt word143 by XOR, then
        // word6 by OR.
        state.word143 = state.word75 & ~state.word30;
        state.word143 = state.word59 ^ state.word143;
        state.word59 = state.word143 & state.word38;
        state.word71 = state.word143 ^ state.word71;
        state.word143 = state.word108 & ~state.word30;
        state.word143 = state.word160 ^ state.word143;
        state.word59 = state.word143 ^ state.word59;
        state.word59 = state.word6 | state.word59;
        state.word75 = state.word75 & ~state.word30;
        state.word75 = state.word108 ^ state.word75;
        state.word75 = state.word75 & state.word38;
        // word160 is recycled as word30 ^ word62 after its last read as word160, and it completes
        // word162, word141, word87 and word114; word114 then goes through word46 and word67 into
        // an XOR update of word11.
        state.word160 = state.word30 ^ state.word62;
        state.word162 = state.word160 ^ state.word162;
        state.word141 = state.word162 ^ state.word141;
        state.word87 = state.word160 ^ state.word87;
        state.word114 = state.word87 ^ state.word114;
        state.word114 = state.word46 & ~state.word114;
        state.word114 = state.word67 ^ state.word114;
        state.word11 = state.word114 ^ state.word11;
        // word114 is recycled as word92 ^ (word30 | word60) and folded into word69 and word75;
        // word75 is then rebuilt from word22 on the same word30 | word60 term and ends as word14 &
        // ~word75.
        state.word114 = state.word30 | state.word60;
        state.word114 = state.word92 ^ state.word114;
        state.word69 = state.word114 ^ state.word69;
        state.word75 = state.word114 ^ state.word75;
        state.word59 = state.word75 ^ state.word59;
        state.word75 = state.word30 | state.word60;
        state.word75 = state.word22 ^ state.word75;
        state.word75 = state.word75 & ~state.word38;
        state.word75 = state.word6 | state.word75;
        state.word75 = state.word69 ^ state.word75;
        state.word75 = state.word14 & ~state.word75;
        // word69 = word143 ^ (word38 & (word30 | word108)) joins word94 and word78, and the result
        // is XORed into word29, which drives the next group together with word45.
        state.word69 = state.word30 | state.word108;
        state.word69 = state.word38 & state.word69;
        state.word69 = state.word143 ^ state.word69;
        state.word94 = state.word69 ^ state.word94;
        state.word78 = state.word94 ^ state.word78;
        state.word29 = state.word78 ^ state.word29;
        // This group reuses word78 = word45 ^ word29, word110 = word45 & word29 and word145 =
        // word29 & ~word45; word143 = (word29 | word45) & ~word29 and word94 = word29 & ~word110
        // reduce to word45 & ~word29 and word29 & ~word45, so word143 matches word95 here.
        state.word78 = state.word45 ^ state.word29;
        // word95 takes word29 by OR and word73 by XOR; word73 then keeps the bits of that result
        // outside word121, and word95 keeps the bits of word121 outside it. Each part is XORed
        // with word113, just set to word110 ^ (word113 & ~word29), before updating word34 and
        // word149.
        state.word95 = state.word29 | state.word95;
        state.word95 = state.word73 ^ state.word95;
        state.word73 = state.word95 & ~state.word121;
        state.word95 = state.word121 & ~state.word95;
        state.word113 = state.word113 & ~state.word29;
        state.word113 = state.word110 ^ state.word113;
        state.word73 = state.word113 ^ state.word73;
        state.word34 = state.word73 ^ state.word34;
        state.word95 = state.word113 ^ state.word95;
        state.word149 = state.word95 ^ state.word149;
        // The same split by word121 is repeated for word145 with word85: word85 takes the bits
        // outside word121, word145 the bits of word121 outside it, and both are XORed with word107
        // = word120 ^ (word29 | word107) before updating word62 and word52.
        state.word145 = state.word145 & ~state.word29;
        state.word145 = state.word85 ^ state.word145;
        state.word85 = state.word145 & ~state.word121;
        state.word145 = state.word121 & ~state.word145;
        state.word95 = state.word45 & ~state.word29;
        // word113 and word73 both start as word95 & ~word37 and are edited separately further
        // down.
        state.word113 = state.word95 & ~state.word37;
        state.word73 = state.word95 & ~state.word37;
        state.word110 = state.word45 & state.word29;
        state.word94 = state.word29 & ~state.word110;
        state.word69 = state.word37 | state.word94;
        state.word143 = state.word29 | state.word45;
        state.word143 = state.word143 & ~state.word29;
        state.word107 = state.word29 | state.word107;
        state.word107 = state.word120 ^ state.word107;
        state.word85 = state.word107 ^ state.word85;
        state.word62 = state.word85 ^ state.word62;
        state.word145 = state.word107 ^ state.word145;
        state.word52 = state.word145 ^ state.word52;
        state.word145 = state.word29 & ~state.word45;
        // word122 takes word30 by XOR and passes through word68, word38, word152, word46 and
        // word141 to update word61, which selects the bits for the next group with word15, word31,
        // word23, word7 and word39.
        state.word122 = state.word30 ^ state.word122;
        state.word68 = state.word122 ^ state.word68;
        state.word68 = state.word68 & ~state.word38;
        state.word68 = state.word152 ^ state.word68;
        state.word68 = state.word46 & state.word68;
        state.word68 = state.word141 ^ state.word68;
        state.word61 = state.word68
                ^ state.word61;
        state.word68 = state.word31 | state.word61;
        // Several words restart from the same products of word15 and word61, each copy edited on
        // its own later; word141, word152, word162, word140 and word139 all begin as word15 &
        // ~word61.
        state.word141 = state.word15 & ~state.word61;
        state.word152 = state.word15 & ~state.word61;
        state.word122 = state.word15 & state.word61;
        state.word122 = state.word31 & ~state.word122;
        state.word133 = state.word61 ^ state.word133;
        // word107 = word61 & ~word23 and word120 = word61 & ~word107, which equals word61 &
        // word23, as does word67 below. For word61 = 0b1110 and word23 = 0b0110 that gives word107
        // = 0b1000 and word120 = word67 = 0b0110.
        state.word107 = state.word61 & ~state.word23;
        state.word85 = state.word15 & state.word107;
        state.word120 = state.word61 & ~state.word107;
        state.word114 = state.word31 & ~state.word120;
        state.word92 = state.word15 & ~state.word107;
        // word107 ^ (word15 & ~word107) combines two terms with no common bits, so word92 ends
        // equal to word107 | word15.
        state.word92 = state.word107 ^ state.word92;
        state.word67 = state.word61 & state.word23;
        state.word87 = state.word67 ^ state.word15;
        state.word68 = state.word87 ^ state.word68;
        state.word87 = state.word87 & state.word31;
        state.word160 = state.word15 & state.word61;
        state.word162 = state.word15 & ~state.word61;
        state.word162 = state.word162 & state.word31;
        state.word162 = state.word140 ^ state.word162;
        state.word162 = state.word7 & ~state.word162;
        state.word140 = state.word15 & ~state.word61;
        state.word140 = state.word107 ^ state.word140;
        state.word107 = state.word15 & state.word61;
        state.word107 = state.word67 ^ state.word107;
        // word97 = word107 ^ (word107 & ~word31) equals word107 & word31, the value word116 got
        // just above; this copy is masked by word7 and ORed with word39.
        state.word116 = state.word107 & state.word31;
        state.word97 = state.word107 & ~state.word31;
        state.word97 = state.word107 ^ state.word97;
        state.word97 = state.word7 & state.word97;
        state.word97 = state.word39 | state.word97;
        state.word107 = state.word15 & state.word61;
        state.word139 = state.word15 & ~state.word61;
        state.word139 = state.word67 ^ state.word139;
        state.word139 = state.word139 & state.word31;
        state.word139 = state.word133 ^ state.word139;
        state.word139 = state.word7 & state.word139;
        // word133 = word23 ^ word61 replaces the old word133, whose XOR with word61 has already
        // gone into word139; word133 is rebuilt once more further down as word23 & ~word61.
        state.word133 = state.word23 ^ state.word61;
        state.word107 = state.word133 ^ state.word107;
        state.word107 = state.word107 & ~state.word31;
        state.word107 = state.word140 ^ state.word107;
        state.word67 = state.word15 & ~state.word133;
        state.word67 = state.word67 & state.word31;
        state.word141 = state.word133 ^ state.word141;
        state.word116 = state.word141 ^ state.word116;
        state.word116 = state.word7 & state.word116;
        // word116 collects word133, word141, word7 and word68, and word68 is XORed with it just
        // before word68 updates word50.
        state.word116 = state.word68 ^ state.word116;
        state.word87 = state.word133 ^ state.word87;
        state.word136 = state.word87 ^ state.word136;
        state.word87 = state.word61 & ~state.word110;
        state.word133 = state.word23 & ~state.word61;
        state.word68 = state.word31 & ~state.word133;
        state.word68 = state.word140 ^ state.word68;
        state.word68 = state.word7 & state.word68;
        state.word152 = state.word133 ^ state.word152;
        state.word140 = state.word31 & ~state.word152;
        state.word140 = state.word120 ^ state.word140;
        state.word68 = state.word140 ^ state.word68;
        state.word68 = state.word68 & ~state.word39;
        state.word68 = state.word116 ^ state.word68;
        state.word50 = state.word68 ^ state.word50;
        // Recomputes word31 & ~word152 with the same word152 that word140 started from, because
        // word140 has since been XORed with word120.
        state.word152 = state.word31 & ~state.word152;
        state.word152 = state.word92 ^ state.word152;
        state.word162 = state.word152 ^ state.word162;
        // word152 is recycled as word133 | word61 and reaches word160, word122 and word85; word122
        // is masked by word7, ORed with word39, and XORed with word136 and word28 to finish its
        // value.
        state.word152 = state.word133 | state.word61;
        state.word160 = state.word152 ^ state.word160;
        state.word122 = state.word160 ^ state.word122;
        state.word122 = state.word7 & state.word122;
        state.word122 = state.word114 ^ state.word122;
        state.word122 = state.word122 | state.word39;
        state.word122 = state.word136 ^ state.word122;
        state.word122 = state.word122 ^ state.word28;
        state.word85 = state.word152 ^ state.word85;
        state.word67 = state.word85 ^ state.word67;
        // word139 joins word67, word39 and word162 and is XORed into word54, then rebuilt as
        // word133 ^ (word15 & word133), which is word133 & ~word15, before it feeds word97 and
        // word32.
        state.word139 = state.word67 ^ state.word139;
        state.word139 = state.word139 & ~state.word39;
        state.word139 = state.word162 ^ state.word139;
        state.word54 = state.word139 ^ state.word54;
        state.word139 = state.word15 & state.word133;
        state.word139 = state.word133 ^ state.word139;
        state.word139 = state.word7 & ~state.word139;
        state.word139 = state.word107 ^ state.word139;
        state.word97 = state.word139 ^ state.word97;
        state.word32 = state.word97 ^ state.word32;
        // word108 is updated in place from word30, word60, word38, word6 and word71 and combined
        // with word75 into an XOR update of word55; the next two statements read the new word55,
        // clearing word48 where it is set and keeping word55 outside the old word91.
        state.word108 = state.word108 & ~state.word30;
        state.word108 = state.word60 ^ state.word108;
        state.word108 = state.word108 & state.word38;
        state.word108 = state.word6 | state.word108;
        state.word108 = state.word71 ^ state.word108;
        state.word75 = state.word108 ^ state.word75;
        state.word55 = state.word75 ^ state.word55;
        state.word48 = state.word48 & ~state.word55;
        state.word91 = state.word55 & ~state.word91;
        // word75 is recycled once more on word30 | word60, this time keeping the bits of word38
        // outside it, and leads through word65, word14 and word59 to the XOR update of word51.
        state.word75 = state.word30 | state.word60;
        state.word75 = state.word38 & ~state.word75;
        state.word65 = state.word75 ^ state.word65;
        state.word65 = state.word14 & state.word65;
        state.word65 = state.word59 ^ state.word65;
        state.word51 = state.word65 ^ state.word51;
        // word142 takes the new word51 by XOR first. The group then splits word51, word5 and
        // word27 into and-not terms, many further split by word121: word75 = word51 & ~word5,
        // word139 = word51 & ~word75 (that is word51 & word5), and later word162 = word51 & word5
        // and word67 = word5 ^ word51.
        state.word142 = state.word51 ^ state.word142;
        state.word65 = state.word5 | state.word51;
        state.word59 = state.word27 | state.word65;
        state.word59 = state.word121 | state.word59;
        state.word65 = state.word27 | state.word65;
        state.word75 = state.word51 & ~state.word5;
        state.word108 = state.word75 & ~state.word27;
        state.word71 = state.word75 & ~state.word121;
        state.word97 = state.word75 ^ state.word27;
        state.word97 = state.word97 ^ state.word121;
        state.word139 = state.word51 & ~state.word75;
        state.word107 = state.word121 | state.word139;
        state.word107 = state.word51 ^ state.word107;
        state.word133 = state.word139 ^ state.word27;
        state.word133 = state.word133 & ~state.word121;
        state.word133 = state.word157 ^ state.word133;
        state.word65 = state.word139 ^ state.word65;
        state.word65 = state.word65 & ~state.word121;
        state.word65 = state.word51 ^ state.word65;
        // word139 and word157 are recycled after their last reads into word65, word107 and
        // word133; word157 = word27 | word75 updates word76 by XOR before being recycled again as
        // word51 & ~word27.
        state.word139 = state.word75 & ~state.word27;
        state.word157 = state.word27 | state.word75;
        state.word76 = state.word157 ^ state.word76;
        state.word157 = state.word51 & ~state.word27;
        state.word162 = state.word51 & state.word5;
        state.word67 = state.word5 ^ state.word51;
        state.word85 = state.word67 & ~state.word27;
        state.word85 = state.word162 ^ state.word85;
        state.word161 = state.word85 ^ state.word161;
        state.word85 = state.word67 & ~state.word27;
        state.word85 = state.word75 ^ state.word85;
        state.word157 = state.word67 ^ state.word157;
        state.word157 = state.word121 | state.word157;
        // word75 switches to word5 & ~word51, the other one-sided part of the pair; word162 is
        // built from it twice, XORed with word67 the first time and with word5 the second, and the
        // second copy feeds word152 and word71.
        state.word75 = state.word5 & ~state.word51;
        state.word162 = state.word27 | state.word75;
        state.word162 = state.word67 ^ state.word162;
        state.word157 = state.word162 ^ state.word157;
        state.word162 = state.word27 | state.word75;
        state.word162 = state.word5 ^ state.word162;
        state.word152 = state.word121 | state.word162;
        state.word71 = state.word162 ^ state.word71;
        // word162 = word75 | word51 equals word5 | word51. The and-not word162 & ~word27 is
        // rebuilt three times into word136 because each copy ends in different targets: word130
        // and word59, then word152, then the final word136 XORed with word139.
        state.word162 = state.word75 | state.word51;
        state.word136 = state.word162 & ~state.word27;
        state.word130 = state.word136 ^ state.word130;
        state.word59 = state.word136 ^ state.word59;
        state.word136 = state.word162 & ~state.word27;
        state.word136 = state.word51 ^ state.word136;
        state.word152 = state.word136 ^ state.word152;
        state.word136 = state.word162 & ~state.word27;
        state.word136 = state.word67 ^ state.word136;
        state.word136 = state.word121 | state.word136;
        state.word139 = state.word162 ^ state.word139;
        state.word136 = state.word139 ^ state.word136;
        state.word139 = state.word75 & ~state.word27;
        state.word139 = state.word67 ^ state.word139;
        state.word139 = state.word121 | state.word139;
        state.word139 = state.word142 ^ state.word139;
        state.word108 = state.word75 ^ state.word108;
        state.word108 = state.word108 ^ state.word121;
        // A separate chain from word17, word1, word25, word33, word80, word63 and word103 updates
        // word12; word1, word25 and word80 each read their own old value once here and are reused
        // as scratch in the word12 group.
        state.word1 = state.word17 & ~state.word1;
        state.word25 = state.word1 & ~state.word25;
        state.word25 = state.word33 & ~state.word25;
        state.word80 = state.word25 ^ state.word80;
        state.word80 = state.word80 | state.word63;
        state.word80 = state.word103 ^ state.word80;
        state.word12 = state.word80 ^ state.word12;
        // The word12 group crosses the new word12 with word4, word101, word36, word112, word146,
        // word20 and word28; scratch words such as word33, word17, word70, word104, word129 and
        // word146 end up in word77 and word88, which are later combined with word58.
        state.word80 = state.word12 & ~state.word101;
        state.word80 = state.word80 & ~state.word36;
        state.word103 = state.word12 & state.word4;
        state.word103 = state.word20 ^ state.word103;
        state.word25 = state.word4 ^ state.word12;
        state.word33 = state.word12 & ~state.word112;
        state.word33 = state.word112 ^ state.word33;
        state.word33 = state.word33 | state.word36;
        state.word1 = state.word12 & state.word4;
        state.word1 = state.word70 ^ state.word1;
        state.word70 = state.word12 & ~state.word146;
        state.word70 = state.word112 ^ state.word70;
        state.word17 = state.word70 | state.word36;
        state.word17 = state.word25 ^ state.word17;
        state.word70 = state.word70 | state.word36;
        state.word70 = state.word1 ^ state.word70;
        state.word70 = state.word28 | state.word70;
        state.word1 = state.word12 & ~state.word20;
        state.word1 = state.word98 ^ state.word1;
        state.word33 = state.word1 ^ state.word33;
        // word104 = word12 & word104 reads the old word104 before it becomes scratch; the result
        // is ORed with word36 and XORed with (word12 & ~word4) ^ word146.
        state.word104 = state.word12 & state.word104;
        state.word104 = state.word36 | state.word104;
        state.word1 = state.word12 & ~state.word4;
        state.word1 = state.word146 ^ state.word1;
        state.word104 = state.word1 ^ state.word104;
        state.word70 = state.word104 ^ state.word70;
        state.word129 = state.word12 & ~state.word129;
        state.word129 = state.word101 ^ state.word129;
        state.word80 = state.word129 ^ state.word80;
        state.word129 = state.word12 & ~state.word146;
        state.word129 = state.word129 & ~state.word36;
        state.word129 = state.word103 ^ state.word129;
        state.word129 = state.word129 & ~state.word28;
        state.word129 = state.word17 ^ state.word129;
        state.word146 = state.word12 & state.word146;
        state.word146 = state.word112 ^ state.word146;
        state.word77 = state.word146 ^ state.word77;
        state.word77 = state.word28 | state.word77;
        state.word77 = state.word33 ^ state.word77;
        // word33 = (word58 & ~word77) ^ word70 updates word63, which selects the bits for the next
        // group with word31, word39, word55, word47 and word89.
        state.word33 = state.word58 & ~state.word77;
        state.word33 = state.word70 ^ state.word33;
        state.word63 = state.word33 ^ state.word63;
        // word33 = word31 & ~word63 and word101 = word31 & ~word33, which equals word31 & word63;
        // word31 = 0b1100 and word63 = 0b1010 give 0b0100 and 0b1000.
        state.word33 = state.word31 & ~state.word63;
        state.word112 = state.word39 & ~state.word33;
        state.word17 = state.word33 ^ state.word39;
        state.word17 = state.word17 & ~state.word55;
        state.word103 = state.word39 & state.word33;
        state.word103 = state.word103 & ~state.word55;
        state.word103 = state.word33 ^ state.word103;
        state.word101 = state.word31 & ~state.word33;
        state.word104 = state.word39 & ~state.word101;
        state.word104 = state.word101 ^ state.word104;
        state.word101 = state.word39 & ~state.word101;
        state.word101 = state.word55 | state.word101;
        state.word1 = state.word39 & ~state.word33;
        // word98 = word63 ^ word31 feeds word25, word142, word67 and word112 before it is
        // overwritten twice more; word48 is XORed with word33 ^ (word39 & ~word98) and then cut to
        // word47 & ~word48.
        state.word98 = state.word63 ^ state.word31;
        state.word25 = state.word39 & state.word98;
        state.word25 = state.word33 ^ state.word25;
        state.word142 = state.word39 & state.word98;
        state.word67 = state.word98 ^ state.word39;
        state.word67 = state.word67 & ~state.word55;
        state.word112 = state.word98 ^ state.word112;
        state.word101 = state.word112 ^ state.word101;
        state.word98 = state.word39 & ~state.word98;
        state.word98 = state.word33 ^ state.word98;
        state.word48 = state.word98 ^ state.word48;
        state.word48 = state.word47 & ~state.word48;
        state.word98 = state.word63 & state.word31;
        state.word98 = state.word39 & state.word98;
        state.word98 = state.word31 ^ state.word98;
        state.word98 = state.word55 | state.word98;
        state.word33 = state.word39 & ~state.word63;
        state.word98 = state.word33 ^ state.word98;
        // word124, word164, word111 and word158 are finished by mixing each with word63 and XORing
        // in a word from the word9 and word96 groups, and then XORed into word12, word30, word26
        // and word40 respectively.
        state.word124 = state.word63 & ~state.word124;
        state.word124 = state.word64 ^ state.word124;
        state.word12 = state.word124 ^ state.word12;
        state.word164 = state.word164 & ~state.word63;
        state.word164 = state.word86 ^ state.word164;
        state.word30 = state.word164 ^ state.word30;
        // word164 is recycled as word63 | word31 and goes into word118 and word64; the updated
        // word118 is used both under word55 for word124 and ORed with word55.
        state.word164 = state.word63 | state.word31;
        state.word118 = state.word164 ^ state.word118;
        state.word124 = state.word55 & ~state.word118;
        state.word124 = state.word104 ^ state.word124;
        state.word124 = state.word47 & ~state.word124;
        state.word118 = state.word55 | state.word118;
        state.word64 = state.word55 & ~state.word164;
        state.word64 = state.word112 ^ state.word64;
        state.word64 = state.word47 & state.word64;
        state.word112 = state.word39 & state.word63;
        state.word111 = state.word63 & ~state.word111;
        state.word111 = state.word86 ^ state.word111;
        state.word26 = state.word111 ^ state.word26;
        // The new word26 is paired with word34 into word86 = word34 ^ word26, word33 = word34 &
        // word26, word162 = word34 & ~word26, word160 = word26 & ~word34 and word92 = word26 |
        // word34, while word114 = word26 | word162 reduces to word26 | word34; each is read again
        // later.
        state.word111 = state.word50 & state.word26;
        state.word86 = state.word34 ^ state.word26;
        state.word33 = state.word34 & state.word26;
        state.word162 = state.word34 & ~state.word26;
        state.word114 = state.word26 | state.word162;
        state.word160 = state.word26 & ~state.word34;
        state.word92 = state.word26 | state.word34;
        state.word68 = state.word39 & ~state.word63;
        state.word68 = state.word63 ^ state.word68;
        state.word116 = state.word68 & ~state.word55;
        state.word158 = state.word63 & state.word158;
        state.word158 = state.word18 ^ state.word158;
        state.word40 = state.word158 ^ state.word40;
        state.word123 = state.word63 ^ state.word123;
        // word123 takes word63 by XOR and is added to both word91 (from the word55 step) and
        // word67; the two are recombined through word47 into word67, which is XORed into the
        // word116 chain that updates word60.
        state.word91 = state.word123 ^ state.word91;
        state.word67 = state.word123 ^ state.word67;
        state.word67 = state.word47 & state.word67;
        state.word67 = state.word91 ^ state.word67;
        // word91 = word63 & ~word31 is the other one-sided part beside word33 = word31 & ~word63;
        // it feeds word142, word17, word48, word125 and word112 before being ORed with word31,
        // which makes it word63 | word31.
        state.word91 = state.word63 & ~state.word31;
        state.word142 = state.word91 ^ state.word142;
        state.word17 = state.word142 ^ state.word17;
        state.word48 = state.word17 ^ state.word48;
        state.word125 = state.word91 ^ state.word125;
        state.word125 = state.word125 & ~state.word55;
        state.word125 = state.word25 ^ state.word125;
        state.word125 = state.word47 & state.word125;
        state.word125 = state.word103 ^ state.word125;
        // word125 is ORed with word89 and XORed with word112 to update word8, then recycled as
        // word91 ^ (word39 & word91), which equals word91 & ~word39.
        state.word125 = state.word89 | state.word125;
        state.word112 = state.word91 ^ state.word112;
        state.word112 = state.word47 & ~state.word112;
        state.word112 = state.word101 ^ state.word112;
        state.word125 = state.word112 ^ state.word125;
        state.word8 = state.word125 ^ state.word8;
        state.word125 = state.word39 & state.word91;
        state.word125 = state.word91 ^ state.word125;
        state.word125 = state.word125 & ~state.word55;
        state.word125 = state.word164 ^ state.word125;
        // word124 is reassembled here from word125, word89, word48 and word58 and keeps this
        // value; its earlier product has already been spent on word12.
        state.word124 = state.word125 ^ state.word124;
        state.word124 = state.word124 & ~state.word89;
        state.word124 = state.word48 ^ state.word124;
        state.word124 = state.word124 ^ state.word58;
        state.word1 = state.word91 ^ state.word1;
        state.word116 = state.word1 ^ state.word116;
        state.word64 = state.word116 ^ state.word64;
        state.word91 = state.word31 | state.word91;
        state.word116 = state.word91 ^ state.word39;
        state.word116 = state.word116 & ~state.word55;
        state.word116 = state.word68 ^ state.word116;
        state.word116 = state.word47 & ~state.word116;
        state.word116 = state.word98 ^ state.word116;
        state.word116 = state.word89 | state.word116;
        state.word116 = state.word67 ^ state.word116;
        // After word60 is updated, several words take its split against word30: word116 = word60 ^
        // (word30 | word60), which equals word30 & ~word60; word67, word68 and word48 all equal
        // word60 & ~word30; and word1 = word30 | word60.
        state.word60 = state.word116 ^ state.word60;
        state.word116 = state.word30 | state.word60;
        state.word116 = state.word60 ^ state.word116;
        state.word67 = state.word60 & ~state.word30;
        state.word98 = state.word60 & ~state.word122;
        state.word68 = state.word60 & ~state.word30;
        state.word1 = state.word30 | state.word60;
        state.word48 = state.word60 & ~state.word30;
        // word91, now word63 | word31, is narrowed by word39 and XORed with word164, used under
        // word47 in word118 and ORed with word55 in the new word91; word118 then passes through
        // word89 and word64 into word10.
        state.word91 = state.word39 & state.word91;
        state.word91 = state.word164 ^ state.word91;
        state.word118 = state.word91 ^ state.word118;
        state.word118 = state.word47 & state.word118;
        state.word91 = state.word55 | state.word91;
        state.word91 = state.word104 ^ state.word91;
        state.word118 = state.word91 ^ state.word118;
        state.word118 = state.word118 & ~state.word89;
        state.word118 = state.word64 ^ state.word118;
        state.word10 = state.word118 ^ state.word10;
        // word77 finishes with word58 and word70 and updates word53, which drives the group with
        // word29, word37, word45, word61 and word7; that group reuses word78 = word45 ^ word29,
        // word110 = word45 & word29 and word145 = word29 & ~word45 from the word29 group.
        state.word77 = state.word77 & ~state.word58;
        state.word77 = state.word70 ^ state.word77;
        state.word53 = state.word77 ^ state.word53;
        state.word77 = state.word29 ^ state.word53;
        state.word77 = state.word77 & ~state.word37;
        state.word70 = state.word53 & state.word110;
        state.word70 = state.word70 & ~state.word37;
        state.word118 = state.word53 & state.word145;
        state.word118 = state.word78 ^ state.word118;
        state.word118 = state.word118 & ~state.word37;
        // word64 = word78 ^ (word53 & word78) equals word78 & ~word53; for example word78 = 0b0110
        // and word53 = 0b0011 give 0b0100.
        state.word64 = state.word53 & state.word78;
        state.word64 = state.word78 ^ state.word64;
        state.word91 = state.word53 & ~state.word29;
        state.word91 = state.word91 & state.word37;
        state.word104 = state.word53 & ~state.word45;
        state.word113 = state.word104 ^ state.word113;
        state.word113 = state.word61 & state.word113;
        state.word104 = state.word53 & ~state.word45;
        state.word104 = state.word94 ^ state.word104;
        state.word118 = state.word104 ^ state.word118;
        state.word113 = state.word118 ^ state.word113;
        state.word113 = state.word113 | state.word7;
        // word118 is recycled as word95 ^ word53 ^ word37 after its masked form has been absorbed
        // into word113; word95 still holds word45 & ~word29 at this point.
        state.word118 = state.word95 ^ state.word53;
        state.word118 = state.word118 ^ state.word37;
        state.word104 = state.word53 & ~state.word29;
        state.word104 = state.word29 ^ state.word104;
        state.word164 = state.word104 & ~state.word37;
        state.word164 = state.word78 ^ state.word164;
        state.word104 = state.word37 | state.word104;
        state.word104 = state.word53 ^ state.word104;
        state.word104 = state.word61 & state.word104;
        state.word104 = state.word164 ^ state.word104;
        state.word113 = state.word104 ^ state.word113;
        // The finished word113 updates word2 by XOR; the new word2 is crossed with word149,
        // word162, word10, word86 and word160, and word125 = word2 ^ (word2 & ~word149) reduces to
        // word2 & word149.
        state.word2 = state.word113 ^ state.word2;
        state.word113 = state.word2 & ~state.word149;
        state.word104 = state.word2 & ~state.word149;
        state.word164 = state.word162 & state.word2;
        state.word164 = state.word10 | state.word164;
        state.word125 = state.word2 & ~state.word149;
        state.word125 = state.word2 ^ state.word125;
        state.word112 = state.word86 & ~state.word2;
        state.word101 = state.word2 & ~state.word160;
        state.word101 = state.word101 & ~state.word10;
        // word103, word73, word25, word91 and word95 combine word53 with word110, word29, word45
        // and word37 under word61; word91 is ORed with word7 and, joined by word87 and word95,
        // updates word4.
        state.word103 = state.word53 & ~state.word29;
        state.word103 = state.word110 ^ state.word103;
        state.word73 = state.word103 ^ state.word73;
        state.word73 = state.word61 & state.word73;
        state.word103 = state.word53 & state.word110;
        state.word103 = state.word78 ^ state.word103;
        state.word25 = state.word53 & state.word45;
        state.word91 = state.word25 ^ state.word91;
        state.word91 = state.word61 & state.word91;
        state.word91 = state.word70 ^ state.word91;
        state.word91 = state.word7 | state.word91;
        state.word25 = state.word37 | state.word25;
        state.word25 = state.word64 ^ state.word25;
        state.word73 = state.word25 ^ state.word73;
        state.word95 = state.word53 & state.word95;
        state.word95 = state.word29 ^ state.word95;
        state.word69 = state.word95 ^ state.word69;
        state.word69 = state.word61 & ~state.word69;
        state.word145 = state.word145 ^ state.word53;
        state.word95 = state.word53 & ~state.word110;
        state.word95 = state.word143 ^ state.word95;
        state.word95 = state.word37 & ~state.word95;
        state.word95 = state.word103 ^ state.word95;
        state.word87 = state.word95 ^ state.word87;
        state.word91 = state.word87 ^ state.word91;
        state.word4 = state.word91 ^ state.word4;
        // The new word4 is split against word26 and masked by word50: word25 = word4 & ~(word4 &
        // ~word26) reduces to word4 & word26, and word137 = (word26 & ~word4) | word4 reduces to
        // word26 | word4. Several words start as word50 & word143, where word143 is word4 &
        // ~word26.
        state.word91 = state.word12 & state.word4;
        state.word87 = state.word4 & state.word26;
        state.word95 = state.word50 & state.word87;
        state.word111 = state.word87 ^ state.word111;
        state.word143 = state.word4 & ~state.word26;
        state.word25 = state.word4 & ~state.word143;
        state.word64 = state.word50 & ~state.word25;
        state.word70 = state.word50 & ~state.word143;
        state.word17 = state.word50 & state.word143;
        state.word142 = state.word50 & state.word143;
        state.word123 = state.word50 & state.word143;
        state.word123 = state.word26 ^ state.word123;
        state.word95 = state.word143 ^ state.word95;
        state.word158 = state.word50 & state.word143;
        state.word143 = state.word50 & ~state.word143;
        state.word143 = state.word26 ^ state.word143;
        state.word18 = state.word50 & ~state.word4;
        state.word18 = state.word4 ^ state.word18;
        state.word140 = state.word26 ^ state.word4;
        state.word70 = state.word140 ^ state.word70;
        state.word120 = state.word50 & ~state.word140;
        state.word120 = state.word87 ^ state.word120;
        state.word87 = state.word50 & state.word140;
        state.word87 = state.word25 ^ state.word87;
        state.word25 = state.word26 | state.word4;
        state.word158 = state.word25 ^ state.word158;
        state.word64 = state.word25 ^ state.word64;
        state.word141 = state.word50 & ~state.word4;
        state.word141 = state.word140 ^ state.word141;
        state.word79 = state.word50 & ~state.word4;
        state.word79 = state.word25 ^ state.word79;
        state.word25 = state.word26 & ~state.word4;
        state.word147 = state.word50 & state.word25;
        state.word142 = state.word25 ^ state.word142;
        state.word137 = state.word25 | state.word4;
        state.word128 = state.word50 & state.word137;
        state.word128 = state.word140 ^ state.word128;
        state.word131 = state.word50 & state.word137;
        state.word131 = state.word26 ^ state.word131;
        // word154 is rebuilt from word53, word94, word78, word37 and word103 and, with word69 and
        // word73 through word7, updates word16; word94 here is still word29 & ~word45.
        state.word154 = state.word53 & ~state.word94;
        state.word154 = state.word78 ^ state.word154;
        state.word154 = state.word37 | state.word154;
        state.word154 = state.word103 ^ state.word154;
        state.word69 = state.word154 ^ state.word69;
        state.word69 = state.word69 & ~state.word7;
        state.word69 = state.word73 ^ state.word69;
        state.word16 = state.word69 ^ state.word16;
        // word69 = word32 ^ (word16 & ~word32) equals word32 | word16, while word73, word154 and
        // word103 hold word16 & ~word32, word32 ^ word16 and word16 & word32; word73 and word154
        // are later narrowed by word0.
        state.word69 = state.word16 & ~state.word32;
        state.word69 = state.word32 ^ state.word69;
        state.word73 = state.word16 & ~state.word32;
        state.word154 = state.word32 ^ state.word16;
        state.word103 = state.word16 & state.word32;
        // word94 is rebuilt from word53 and word110; it and word77 are then split by word61 and
        // joined with word118 and word7 to update word22.
        state.word94 = state.word53 & ~state.word94;
        state.word94 = state.word110 ^ state.word94;
        state.word77 = state.word94 ^ state.word77;
        state.word94 = state.word61 & ~state.word77;
        state.word94 = state.word118 ^ state.word94;
        state.word77 = state.word61 & state.word77;
        state.word118 = state.word45 ^ state.word53;
        state.word118 = state.word118 & ~state.word37;
        state.word118 = state.word145 ^ state.word118;
        state.word77 = state.word118 ^ state.word77;
        state.word77 = state.word77 & ~state.word7;
        state.word77 = state.word94 ^ state.word77;
        state.word22 = state.word77 ^ state.word22;
        // word22 and word60 are split and the parts masked by word30: word77 = word60 | word22,
        // word118 = word22 & word60, word82 = word22 ^ word60, and later word77 = word22 &
        // ~word60. word56 and word119 both start from word77 & ~word30, and word48 and word110
        // take these terms by XOR.
        state.word77 = state.word60 | state.word22;
        state.word48 = state.word77 ^ state.word48;
        state.word94 = state.word77 & ~state.word60;
        state.word94 = state.word30 | state.word94;
        state.word118 = state.word22 & state.word60;
        state.word145 = state.word30 | state.word118;
        state.word145 = state.word77 ^ state.word145;
        state.word110 = state.word30 | state.word118;
        state.word78 = state.word60 & ~state.word118;
        state.word132 = state.word78 ^ state.word30;
        state.word68 = state.word22 ^ state.word68;
        state.word82 = state.word22 ^ state.word60;
        state.word81 = state.word30 | state.word82;
        state.word81 = state.word118 ^ state.word81;
        state.word102 = state.word82 & ~state.word30;
        state.word102 = state.word77 ^ state.word102;
        state.word77 = state.word22 & ~state.word60;
        state.word110 = state.word77 ^ state.word110;
        state.word56 = state.word77 & ~state.word30;
        state.word56 = state.word60 ^ state.word56;
        state.word119 = state.word77 & ~state.word30;
        state.word77 = state.word77 & ~state.word30;
        state.word77 = state.word82 ^ state.word77;
        // word88 folds word146 and word80 from the word12 group with word28 and, with word58 and
        // word129, updates word49, which drives the following group with word134, word138, word72,
        // word150, word144, word74 and word155.
        state.word88 = state.word146 ^ state.word88;
        state.word88 = state.word28 | state.word88;
        state.word88 = state.word80 ^ state.word88;
        state.word80 = state.word58 & ~state.word88;
        state.word80 = state.word129 ^ state.word80;
        state.word49 = state.word80 ^ state.word49;
        // Each of those words is ORed with word49 or cleared by it and XORed with a word built in
        // the word96 group; the results update word14 and word0 here and word36 and word105
        // further down.
        state.word138 = state.word49 | state.word138;
        state.word138 = state.word99 ^ state.word138;
        state.word138 = state.word134 | state.word138;
        state.word72 = state.word49 | state.word72;
        state.word72 = state.word127 ^ state.word72;
        state.word150 = state.word49 | state.word150;
        state.word150 = state.word66 ^ state.word150;
        state.word150 = state.word150 & ~state.word134;
        state.word144 = state.word144 & ~state.word49;
        state.word144 = state.word100 ^ state.word144;
        state.word74 = state.word49 | state.word74;
        state.word74 = state.word106 ^ state.word74;
        state.word74 = state.word134 | state.word74;
        state.word74 = state.word144 ^ state.word74;
        // After word14 is updated, word74 = word14 | word30 and word144 = word1 & ~word14, where
        // word1 is still word30 | word60 from just after the word60 update.
        state.word14 = state.word74 ^ state.word14;
        state.word74 = state.word14 | state.word30;
        state.word144 = state.word1 & ~state.word14;
        state.word155 = state.word49 | state.word155;
        state.word155 = state.word163 ^ state.word155;
        state.word138 = state.word155 ^ state.word138;
        // word0 is updated after word14, so the products below see the new word0; word155,
        // word163, word66, word127 and word99 all start as word54 & ~word0, and word106 and
        // word100 as word54 & word0.
        state.word0 = state.word138 ^ state.word0;
        state.word138 = state.word32 & ~state.word0;
        state.word138 = state.word8 & ~state.word138;
        state.word155 = state.word54 & ~state.word0;
        state.word163 = state.word54 & ~state.word0;
        state.word106 = state.word54 & state.word0;
        state.word100 = state.word54 & state.word0;
        state.word100 = state.word30 & ~state.word100;
        state.word66 = state.word54 & ~state.word0;
        state.word73 = state.word0 & state.word73;
        state.word154 = state.word154 & ~state.word0;
        state.word127 = state.word54 & ~state.word0;
        state.word127 = state.word127 & state.word30;
        state.word99 = state.word54 & ~state.word0;
        // word13 comes from the word96 group; it is cleared where word49 is set, XORed with
        // word153, ORed with word134 and XORed with word72 before it updates word36.
        state.word13 = state.word13 & ~state.word49;
        state.word13 = state.word153 ^ state.word13;
        state.word13 = state.word134 | state.word13;
        state.word13 = state.word72 ^ state.word13;
        state.word36 = state.word13 ^ state.word36;
        // word151 and word150 from the word96 group are combined with word49, word126 and word134
        // into an XOR update of word105, which then drives the rest of this part with word2,
        // word34, word160, word10 and the word26 pairs.
        state.word151 = state.word151 & ~state.word49;
        state.word151 = state.word126 ^ state.word151;
        state.word150 = state.word151 ^ state.word150;
        state.word105 = state.word150 ^ state.word105;
        // Many words here are rebuilt from word105 crossed with one of the word26 pairs and then
        // masked by word2 and word10; word150, word162, word126 and word92 are rebuilt more than
        // once, so which copy a reader sees depends on where it sits between the rebuilds.
        state.word150 = state.word105 & state.word160;
        state.word150 = state.word150 & ~state.word2;
        state.word151 = state.word160 ^ state.word105;
        state.word151 = state.word2 | state.word151;
        state.word126 = state.word105 & state.word34;
        state.word126 = state.word33 ^ state.word126;
        state.word33 = state.word126 & ~state.word2;
        state.word13 = state.word105 & state.word114;
        state.word13 = state.word2 | state.word13;
        state.word72 = state.word105 & ~state.word92;
        state.word72 = state.word86 ^ state.word72;
        state.word112 = state.word72 ^ state.word112;
        state.word112 = state.word112 & ~state.word10;
        state.word112 = state.word150 ^ state.word112;
        state.word150 = state.word105 & ~state.word34;
        state.word150 = state.word86 ^ state.word150;
        state.word13 = state.word150 ^ state.word13;
        // word150 = word34 ^ (word105 & word34) equals word34 & ~word105, so word34 = 0b1100 and
        // word105 = 0b1010 give 0b0100, before it is ORed with word2.
        state.word150 = state.word105 & state.word34;
        state.word150 = state.word34 ^ state.word150;
        state.word150 = state.word2 | state.word150;
        state.word162 = state.word105 & state.word162;
        state.word151 = state.word162 ^ state.word151;
        state.word151 = state.word151 | state.word10;
        state.word162 = state.word105 & state.word34;
        state.word162 = state.word160 ^ state.word162;
        state.word162 = state.word162 & ~state.word2;
        state.word162 = state.word126 ^ state.word162;
        state.word162 = state.word162 & ~state.word10;
        state.word162 = state.word13 ^ state.word162;
        // word13 is recycled as word10 & (word2 | word105) after its earlier value has gone into
        // word162; it is XORed with word150 further down.
        state.word13 = state.word2 | state.word105;
        state.word13 = state.word10 & state.word13;
        state.word126 = state.word105 & ~state.word86;
        state.word126 = state.word34 ^ state.word126;
        state.word153 = state.word2 | state.word126;
        state.word80 = state.word105 & ~state.word34;
        state.word80 = state.word2 | state.word80;
        state.word80 = state.word126 ^ state.word80;
        state.word92 = state.word105 & ~state.word92;
        state.word92 = state.word160 ^ state.word92;
        state.word126 = state.word105 & state.word160;
        state.word126 = state.word26 ^ state.word126;
        state.word126 = state.word2 | state.word126;
        state.word126 = state.word72 ^ state.word126;
        state.word101 = state.word126 ^ state.word101;
        state.word126 = state.word105 & ~state.word26;
        state.word126 = state.word86 ^ state.word126;
        state.word150 = state.word126 ^ state.word150;
        state.word13 = state.word150 ^ state.word13;
        state.word150 = state.word10 | state.word150;
        state.word150 = state.word80 ^ state.word150;
        state.word33 = state.word126 ^ state.word33;
        state.word33 = state.word33 | state.word10;
        state.word33 = state.word92 ^ state.word33;
        state.word92 = state.word105 & ~state.word160;
        state.word92 = state.word34 ^ state.word92;
        state.word92 = state.word92 & ~state.word2;
        state.word151 = state.word92 ^ state.word151;
        // word114, still word26 | word34, is narrowed to word105 and XORed with word160; word153
        // absorbs it, then word164 absorbs word153, and word164 is XORed into word101 before
        // word45 is updated.
        state.word114 = state.word105 & state.word114;
        state.word114 = state.word160 ^ state.word114;
        state.word153 = state.word114 ^ state.word153;
        state.word164 = state.word153 ^ state.word164;
        // word58 = word88 & ~word58 reads the old word58, adds word129 and updates word35, which
        // drives the next group with word19, word27, word57, word3 and word43.
        state.word58 = state.word88 & ~state.word58;
        state.word58 = state.word129 ^ state.word58;
        state.word35 = state.word58 ^ state.word35;
        // word161, word157, word65, word75 and word76 combine results of the word51 group with
        // word35 and word43, and word157 ^ word161 updates word6.
        state.word161 = state.word35 | state.word161;
        state.word161 = state.word133 ^ state.word161;
        state.word161 = state.word161 & state.word43;
        state.word65 = state.word65 & ~state.word35;
        state.word65 = state.word108 ^ state.word65;
        state.word75 = state.word35 | state.word75;
        state.word75 = state.word97 ^ state.word75;
        // word97 = word19 & ~word35 and word108 = word19 & ~word97, which equals word19 & word35;
        // word19 = 0b1100 and word35 = 0b1010 give 0b0100 and 0b1000. word58 and word108 both take
        // word27 | word108 and are edited apart.
        state.word97 = state.word19 & ~state.word35;
        state.word108 = state.word19 & ~state.word97;
        state.word133 = state.word3 | state.word108;
        state.word58 = state.word27 | state.word108;
        state.word108 = state.word27 | state.word108;
        state.word108 = state.word57 & state.word108;
        state.word129 = state.word97 & ~state.word27;
        state.word129 = state.word97 ^ state.word129;
        state.word129 = state.word57 & state.word129;
        state.word157 = state.word157 & ~state.word35;
        state.word157 = state.word152 ^ state.word157;
        state.word161 = state.word157 ^ state.word161;
        state.word6 = state.word161 ^ state.word6;
        // word161 = word122 ^ (word6 | word122) equals word6 & ~word122; word157 and word161 both
        // take it masked by word60, and word152 becomes word52 & ~(word60 & ~word6).
        state.word161 = state.word6 | state.word122;
        state.word161 = state.word122 ^ state.word161;
        state.word157 = state.word161 & state.word60;
        state.word161 = state.word161 & state.word60;
        state.word152 = state.word60 & ~state.word6;
        state.word152 = state.word52 & ~state.word152;
        // word88 = word6 | word122 yields word153 = word88 & ~word60 and is then widened to word88
        // | word60.
        state.word88 = state.word6 | state.word122;
        state.word153 = state.word88 & ~state.word60;
        state.word88 = state.word60 | state.word88;
        // word114 and word160 build terms on word35, word27, word19, word57 and word3; word160 is
        // finally cleared where word11 is set.
        state.word114 = state.word35 ^ state.word27;
        state.word114 = state.word57 & state.word114;
        state.word160 = state.word35 & ~state.word27;
        state.word160 = state.word19 ^ state.word160;
        state.word160 = state.word57 & ~state.word160;
        state.word160 = state.word19 ^ state.word160;
        state.word160 = state.word3 | state.word160;
        state.word160 = state.word129 ^ state.word160;
        state.word160 = state.word160 & ~state.word11;
        // word130, carried from the word121 step, is ORed with word35, XORed with word59, reduced
        // to the bits of word43 outside it, and XORed with word65 to update word135.
        state.word130 = state.word35 | state.word130;
        state.word130 = state.word59 ^ state.word130;
        state.word130 = state.word43 & ~state.word130;
        state.word130 = state.word65 ^ state.word130;
        state.word135 = state.word130 ^ state.word135;
        // The new word135 is applied to five words: word151, word101 and word125 lose the bits it
        // sets, while word112 and word33 gain them. The XOR results update word39, word45, word134
        // and, joined by word43, word33 itself.
        state.word151 = state.word151 & ~state.word135;
        state.word151 = state.word13 ^ state.word151;
        state.word39 = state.word151 ^ state.word39;
        state.word101 = state.word101 & ~state.word135;
        state.word101 = state.word164 ^ state.word101;
        state.word45 = state.word101 ^ state.word45;
        state.word101 = state.word2 & ~state.word135;
        state.word112 = state.word135 | state.word112;
        state.word112 = state.word162 ^ state.word112;
        state.word134 = state.word112 ^ state.word134;
        state.word33 = state.word135 | state.word33;
        state.word33 = state.word150 ^ state.word33;
        state.word33 = state.word33 ^ state.word43;
        state.word125 = state.word125 & ~state.word135;
        state.word76 = state.word35 | state.word76;
        state.word76 = state.word107 ^ state.word76;
        state.word76 = state.word76 & state.word43;
        // word107 = word35 ^ word19 updates word159; word150 = word159 ^ word57 reads the new
        // word159 before word159 is ORed with word57.
        state.word107 = state.word35 ^ state.word19;
        state.word159 = state.word107 ^ state.word159;
        state.word150 = state.word159 ^ state.word57;
        state.word159 = state.word57 | state.word159;
        // word112 = word35 & ~word19 mirrors word97 = word19 & ~word35; it updates word93, starts
        // word162, word164 and word151, and reaches word58 and word13 through word27 and word57.
        state.word112 = state.word35 & ~state.word19;
        state.word162 = state.word112 ^ state.word27;
        state.word162 = state.word162 ^ state.word57;
        state.word93 = state.word112 ^ state.word93;
        state.word108 = state.word93 ^ state.word108;
        state.word108 = state.word108 & ~state.word3;
        state.word164 = state.word112 & ~state.word27;
        state.word151 = state.word112 & ~state.word27;
        state.word151 = state.word97 ^ state.word151;
        state.word58 = state.word112 ^ state.word58;
        state.word13 = state.word57 & ~state.word58;
        state.word13 = state.word151 ^ state.word13;
        state.word108 = state.word13 ^ state.word108;
        state.word58 = state.word57 & state.word58;
        // word13 is rebuilt twice from word35 & ~word27: first XORed with word97 for word114, then
        // reduced to word57 & ~(word35 & ~word27), which stays in the state.
        state.word13 = state.word35 & ~state.word27;
        state.word13 = state.word97 ^ state.word13;
        state.word114 = state.word13 ^ state.word114;
        state.word114 = state.word114 & ~state.word3;
        state.word13 = state.word35 & ~state.word27;
        state.word13 = state.word57 & ~state.word13;
        // The block ends with word151 = word97 ^ (word27 | word35) and word130 = word151 | word57;
        // like every word set here, their final values remain in the CipherState when transform
        // returns.
        state.word151 = state.word27 | state.word35;
        state.word151 = state.word97 ^ state.word151;
        state.word130 = state.word151 | state.word57;
    }

    /**
     * Bound once in the private constructor and read on every statement of transform; a null
     * CipherState is accepted at construction but makes the first statement of transform throw a
     * NullPointerException.
     */
    private CipherState state;
}
