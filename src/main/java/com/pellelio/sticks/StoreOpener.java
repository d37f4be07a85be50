package com.pellelio.sticks;

// Opens the publisher's page in the store ("more games").
public interface StoreOpener
{
	void openStore();
}
