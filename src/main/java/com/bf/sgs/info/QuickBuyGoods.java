package com.bf.sgs.info;

/** Goods offered for a quick buy, with their price. */
public class QuickBuyGoods {
	public int goodsPrices;
}
