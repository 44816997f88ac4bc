package unnamed;

/**
 * One step of the bitsliced cipher over a block.
 */
interface BlockTransform {
	
	/**
	 * @param input the input block
	 * @param output the output block
	 */
	void transform(byte[] input, byte[] output);
	
}
