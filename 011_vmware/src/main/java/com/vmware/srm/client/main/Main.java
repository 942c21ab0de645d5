/*
 * Command-line entry point that parses the -addr, -timeout and -username arguments and prompts for
 * a password when a username is given. It then builds the lookup URL from the host and optional
 * port, applies the socket timeout, and hands everything to an Engine running on the shared
 * executor. A malformed argument or a missing addr prints usage and returns without connecting.
 */
package com.vmware.srm.client.main;

import com.vmware.srm.client.lspp.LsppHelper;
import com.vmware.srm.client.utils.ExecutorUtils;
import com.vmware.srm.client.utils.PasswordPrompt;
import com.vmware.srm.client.vmodl.connection.ClientUtils;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class Main {
	/**
	 * Each array element must match as a whole, holding one name/value pair; a later repeat of the
	 * same name replaces an earlier host, timeout or username.
	 */
	private static final Pattern ARG_PATTERN = Pattern.compile("\\s*-(?<arg>addr|timeout|username)=(?<value>\\S+)\\s*");
	/**
	 * Splits an address like myhost:443 into host "myhost" and port 443; the port is optional and
	 * limited to five digits, so a bare "myhost" leaves port null.
	 */
	private static final Pattern ADDR_PATTERN = Pattern.compile("^(?<host>[^:\\s]+)(?::(?<port>\\d{1,5}))?$");

	public static void main(String[] args) throws Exception {
		if (args.length == 0){
			printUsage();
			return;
		}

		String host = null;
		Integer port = null;
		Integer timeout = null;
		String username = null;
		String pass = null;

		for (String arg: args){
			Matcher argMatcher = ARG_PATTERN.matcher(arg);
			if (!argMatcher.matches()){
				printMessage("Invalid arg: " + arg);
				printUsage();
				return;
			}
			
			String argName = argMatcher.group("arg");
			String argValue = argMatcher.group("value");
			switch (argName){
			case "addr":
				Matcher addrMatcher = ADDR_PATTERN.matcher(argValue);
				if (!addrMatcher.matches()){
					printMessage("Invalid value for arg '" + argName + "'");
					printUsage();
					return;
				}
				host = addrMatcher.group("host");
				String portValue = addrMatcher.group("port");
				if (portValue != null){
					port = Integer.valueOf(portValue);
				}
				break;
			case "timeout":
				try{
					timeout = Integer.valueOf(argValue);
				}catch (NumberFormatException e){
					printMessage("Invalid value for arg '" + argName +"'");
					printUsage();
					return;
				}
				break;
			case "username":
				username = argValue;
				// Prompts again until a non-empty password is typed.
				do {
					String msg = String.format("Password for username '%s':", username);
					pass = PasswordPrompt.prompt(msg);
				}while (StringUtils.isEmpty(pass));
				break;
			default:
				//should never get called
			}
		}
		
		if (host == null){
			printMessage("Invalid value for arg '" +"addr"+"'");
			printUsage();
			return;
		}
		
		URI lsppUrl = LsppHelper.createLsppUrl(host, port);
		// For example, -timeout=30 becomes 30000 ms; without -timeout the client timeout is not
		// touched.
		if (timeout != null){
			//Note that connection timeout property is set in milliseconds so we need to use 
			//the underlying method as the timeout is specified in seconds
			ClientUtils.setTimeoutMs(timeout.intValue() * 1000);
		}
		
		// username and pass stay null when no -username argument was given.
		Engine engine = new Engine(ExecutorUtils.getExecutor(), System.out, lsppUrl, username, pass);
		engine.execute();
	}

	private static void printMessage(String msg) {
		StringBuilder sb = new StringBuilder();
		sb.append("\n").append(msg);
		System.out.println(sb);
	}

	private static void printUsage() {
		StringBuilder sb = new StringBuilder();
		sb.append("ls_verify -addr=<PSC_HOST>[:<PSC_PORT>]")
			.append(" [-timeout=<SOCKET_TIMEOUT_SECONDS>]");
		sb.append("[-username=<username>]");
		printMessage(sb.toString());
	}
}
