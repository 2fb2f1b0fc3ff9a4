package com.sylario.world;

/**
 * A playlist entry, stored by its name.
 */
public class Product {

	private String name;

	public Product(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
