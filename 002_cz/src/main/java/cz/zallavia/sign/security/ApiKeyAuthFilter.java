/*
 * A servlet filter that, when enabled, passes a request on only if it carries an API key whose
 * hash ApiKeyService knows. Otherwise it answers 401 with a localized message. Whether it is on is
 * read once in init from SecuritySettings, so a change takes effect only when init runs again.
 * While disabled, every request goes straight down the chain.
 */
package cz.zallavia.sign.security;

import cz.zallavia.sign.i18n.RequestI18n;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiKeyAuthFilter implements Filter {
    private static final Logger LOG = LoggerFactory.getLogger(ApiKeyAuthFilter.class);
    private boolean enabled = false;

    @Override
    public void init(FilterConfig config) throws ServletException {
        enabled = SecuritySettings.forceApiKeyForAllRequests();
        if (enabled) {
            LOG.info("API key authentication is enabled");
        } else {
            LOG.info("API key authentication is disabled");
        }
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        if (!enabled) {
            chain.doFilter(request, response);
            return;
        }

        // These casts assume an HTTP container. A non-HTTP request would throw ClassCastException.
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;

        String apiKey = ApiKeyService.extractApiKey(httpRequest);
        String remoteAddr = httpRequest.getRemoteAddr();
        String requestPath = httpRequest.getRequestURI();

        // sendError commits the 401 response, and returning without calling the chain keeps every
        // later filter and servlet from running. The warning logs the address and path, not the
        // key.
        if (apiKey == null || !ApiKeyService.isApiKeyValid(apiKey)) {
            LOG.warn("Invalid or missing API key from {} to {}", remoteAddr, requestPath);
            httpResponse.sendError(
                    HttpServletResponse.SC_UNAUTHORIZED,
                    RequestI18n.message(httpRequest, "api.error.unauthorizedInvalidApiKey", "Unauthorized: invalid API key"));
            return;
        }

        LOG.debug("API key validated from {} to {}", remoteAddr, requestPath);
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
    }
}
