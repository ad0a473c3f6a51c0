package isvu.util.service;

import hr.fer.zpm.service.user.UserManagementClient;

/**
 * Klijent usluge upravljanja korisnicima ISVU (postavljanje početne lozinke korisnika); zahtjeve
 * predaje klijent okvira.
 */
public class IsvuUserManagementClient extends UserManagementClient {

	public IsvuUserManagementClient() {
	}
}
