/*
 * Stand-in for the cube framework's request entry: puts the request's yes-req-* headers into the
 * ServiceContext and clears it when the request ends.
 */
package com.brasanor.app;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class ServiceContextFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        ServiceContext.clear();
        for (String name : Collections.list(request.getHeaderNames())) {
            if (name.toLowerCase().startsWith("yes-req-")) {
                ServiceContext.getContext().set(name.toLowerCase().replace('-', '.'), request.getHeader(name));
            }
        }
        try {
            chain.doFilter(request, response);
        } finally {
            ServiceContext.clear();
        }
    }
}
