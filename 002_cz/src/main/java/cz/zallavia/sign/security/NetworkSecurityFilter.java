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

/**
 * Refuses callers from outside with 403: in GUI mode only loopback may call; in docker mode
 * loopback and private addresses may, and others only when external access with an API key is
 * allowed (RestApiService then asks for the key).
 */
public class NetworkSecurityFilter implements Filter {

    private static final Logger LOG = LoggerFactory.getLogger(NetworkSecurityFilter.class);

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        String remoteAddr = httpRequest.getRemoteAddr();
        boolean allowed;
        if (SecuritySettings.isDockerMode()) {
            allowed = NetworkSecurityPolicy.isAllowedForDocker(remoteAddr) || SecuritySettings.allowExternalWithApiKey();
        } else {
            allowed = NetworkSecurityPolicy.isLoopback(remoteAddr);
        }
        if (!allowed) {
            LOG.warn("Request from {} refused", remoteAddr);
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_FORBIDDEN,
                    RequestI18n.message(httpRequest, "api.error.forbiddenAddress", "Forbidden: address not allowed"));
            return;
        }
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
    }
}
