package isvu.util.aai.service;

/**
 * Korisničko ime i lozinka s kojima se AAIManager prijavljuje imeniku.
 */
public class AAIUser {

	String username;

	String password;

	public AAIUser(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String toString() {
		return "AAIUser[" + username + "]";
	}
}
